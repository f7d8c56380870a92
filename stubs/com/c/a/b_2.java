/*
 * Replacement for the RxPermissions library (not served), under the minified name the code uses:
 * new b_2(activity).a(permissions...) is ensureEach. For each item of the upstream it requests
 * the permissions that aren't granted yet through a headless fragment of the activity, and emits
 * one a_2 (Permission) per permission, in the order asked, once the user has answered.
 */
package com.c.a;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

public class b_2 {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    /** ensureEach(String...). */
    public <T> ObservableTransformer<T, a_2> a(final String... permissions) {
        return new ObservableTransformer<T, a_2>() {
            @Override
            public ObservableSource<a_2> apply(Observable<T> upstream) {
                return upstream.observeOn(AndroidSchedulers.mainThread()).flatMap(new Function<T, ObservableSource<a_2>>() {
                    @Override
                    public ObservableSource<a_2> apply(T trigger) {
                        return request(permissions);
                    }
                });
            }
        };
    }

    private Observable<a_2> request(String... permissions) {
        PermissionsFragment fragment = getFragment();
        List<Observable<a_2>> results = new ArrayList<>(permissions.length);
        List<String> unrequested = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                results.add(Observable.just(new a_2(permission, true, false)));
                continue;
            }
            PublishSubject<a_2> subject = fragment.subjects.get(permission);
            if (subject == null) {
                unrequested.add(permission);
                subject = PublishSubject.create();
                fragment.subjects.put(permission, subject);
            }
            results.add(subject);
        }
        if (!unrequested.isEmpty()) {
            fragment.requestPermissions(unrequested.toArray(new String[0]), REQUEST_CODE);
        }
        return Observable.concat(Observable.fromIterable(results));
    }

    private PermissionsFragment getFragment() {
        FragmentManager manager = activity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** The headless fragment that asks the system and hands each answer to its waiting subject. */
    public static class PermissionsFragment extends Fragment {
        final Map<String, PublishSubject<a_2>> subjects = new HashMap<>();

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<a_2> subject = subjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new a_2(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}
