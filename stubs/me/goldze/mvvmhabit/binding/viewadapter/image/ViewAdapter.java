// Stand-in for MVVMHabit (me.goldze.mvvmhabit), not served: the binding adapters that load an
// image URL into an ImageView with Glide.
package me.goldze.mvvmhabit.binding.viewadapter.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ViewAdapter {

    /** Loads the URL; placeholderRes (0 for none) shows while loading and when it fails. */
    public static void setImageUri(ImageView imageView, String url, int placeholderRes) {
        // Empty URLs still load here and the placeholder doubles as error image; MVVMHabit's
        // setImageUri skips empty URLs and sets no error image.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options(placeholderRes))
                .into(imageView);
    }

    /** Loads the URL with no placeholder. */
    public static void setImageUri(ImageView imageView, String url) {
        setImageUri(imageView, url, 0);
    }

    /** Loads the URL cropped to a circle (head images); placeholderRes as in setImageUri. */
    public static void setCircleImageUri(ImageView imageView, String url, int placeholderRes) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options(placeholderRes).circleCrop())
                .into(imageView);
    }

    private static RequestOptions options(int placeholderRes) {
        RequestOptions options = new RequestOptions();
        if (placeholderRes != 0) {
            options = options.placeholder(placeholderRes).error(placeholderRes);
        }
        return options;
    }
}
