// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions): asks for runtime
// permissions through the activity (by a fragment without a view) and emits one Permission per
// name; below Android 6 or when already held, the permission is granted at once.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Asks for the permissions and emits each one's answer as it comes. */
    public Observable<Permission> requestEach(final String... permissions) {
        // A permission revoked by device policy is not checked in this stub, unlike RxPermissions,
        // which emits it as denied without asking the system.
        return Observable.defer(() -> {
            List<Observable<Permission>> answers = new ArrayList<>();
            List<String> toAsk = new ArrayList<>();
            RxPermissionsFragment fragment = null;
            for (String permission : permissions) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    answers.add(Observable.just(new Permission(permission, true, false)));
                    continue;
                }
                if (fragment == null) fragment = fragment();
                PublishSubject<Permission> subject = fragment.getSubject(permission);
                if (subject == null) {
                    toAsk.add(permission);
                    subject = PublishSubject.create();
                    fragment.setSubject(permission, subject);
                }
                answers.add(subject);
            }
            if (!toAsk.isEmpty()) fragment.requestPermissionsFromFragment(toAsk.toArray(new String[0]));
            // With no permission names given, this completes at once without emitting, whereas
            // RxPermissions throws an IllegalArgumentException for an empty request.
            return Observable.concat(answers);
        });
    }
}
