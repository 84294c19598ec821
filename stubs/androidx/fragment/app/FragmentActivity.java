// Stand-in for AndroidX's FragmentActivity (androidx.fragment), which the served utilcode 1.30.7,
// built on AndroidX, names in ActivityUtils (its Fragment overloads): loading ActivityUtils needs
// the type. The app runs on the support library, so none of its activities is one.
package androidx.fragment.app;

import android.app.Activity;

/**
 * Empty body, unlike AndroidX's FragmentActivity, which adds fragment support.
 */
public class FragmentActivity extends Activity {
}
