/*
 * Checks and requests Android runtime permissions, and when they stay denied, guides the user to
 * the app's settings or away from the screen. RequestBuilder collects the required and optional
 * permission lists, dialog texts and exit behaviour. build picks a runtime implementation on API
 * 23 and later, or one without UI on older systems. Results come back as an Rx Observable or a
 * ListenableFuture. The callback classes feed those results into new requests until the required
 * permissions are granted, the user leaves, or a retry limit is reached.
 */
package com.pf.common.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import com.pf.common.check.Preconditions2;
import com.pf.common.guava.FutureCallbacks;
import com.pf.common.rx.RxConsumers;
import com.pf.common.utility.Guards;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class PermissionRequester {
    /**
     * Application context taken from the builder's activity, used by checkPermissions and
     * getDeniedPermissions.
     */
    final Context context;
    /**
     * Required permissions; only these decide whether a request counts as granted.
     */
    public final List<String> permissions;
    /**
     * Optional permissions are requested with the required ones but never change the result.
     */
    public final List<String> optionalPermissions;

    /**
     * Same as hasAllPermissions.
     */
    @Deprecated
    public static boolean hasPermissions(Context context, Iterable<String> permissions) {
        return hasAllPermissions(context, permissions);
    }

    /**
     * An empty argument list yields true.
     */
    public static boolean hasPermissions(Context context, String ... permissions) {
        return hasAllPermissions(context, Arrays.asList(permissions));
    }

    /**
     * Stops at the first permission that is not granted. For [camera granted, microphone denied],
     * camera passes, microphone fails isGranted, and the result is false. An empty iterable
     * returns true.
     */
    public static boolean hasAllPermissions(Context _context , Iterable<String> _permissions) {
        Preconditions2.checkNotNull(_context , "context == null");
        Preconditions2.checkNotNull(_permissions , "permissions == null");
        Iterator iterator = _permissions.iterator();

        String current;
        do {
            if(!iterator.hasNext()) {
                return true;
            }

            current = (String)iterator.next();
        } while(isGranted(_context , current));

        return false;
    }

    private static boolean isGranted(Context _context , String _permission) {
        // Any RuntimeException thrown by the check counts as not granted.
        try {
            return androidx.core.content.ContextCompat.checkSelfPermission(_context , _permission ) == PackageManager.PERMISSION_GRANTED;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * True only when some permission is denied and the system would show no rationale for it. That holds both before it was ever requested and after the user
     * chose not to be asked again. Empty input gives false.
     */
    public static boolean isDeniedWithoutRationale(Activity _activity , Iterable<String> _permissions) {
        Iterator<String> iterator = _permissions.iterator();

        String perm;
        // Skips permissions that are granted or that still get a rationale, and the first one that
        // is neither ends the loop with true.
        do {
            if(!iterator.hasNext()) {
                return false;
            }

            perm = iterator.next();
        } while(androidx.core.content.ContextCompat.checkSelfPermission(_activity, perm ) == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(_activity , perm ));

        return true;
    }

    public static PermissionRequester.RequestBuilder with(Activity _activity) {
        return new PermissionRequester.RequestBuilder(_activity);
    }

    /**
     * Private, so only the nested requesters are built, through RequestBuilder.build. Fails if the
     * activity has no application context.
     */
    private PermissionRequester(RequestBuilder _builder) {
        this.context = Preconditions2.checkNotNull(_builder.activity.getApplicationContext(), "applicationContext == null");
        this.permissions = _builder.permissions;
        this.optionalPermissions = _builder.optionalPermissions;
    }

    /**
     * Only the required list is checked, so with no required permissions this is true.
     */
    public final boolean checkPermissions() {
        return hasPermissions(this.context, this.permissions);
    }

    /**
     * Lists required, then optional, keeping those not granted at the moment of the call. A
     * permission in both lists appears twice.
     */
    final String[] getDeniedPermissions() {
        return FluentIterable.concat(this.permissions, this.optionalPermissions).filter(new Predicate<String>() {
            public boolean apply(String input) {
                return this.isDenied(input);
            }

            boolean isDenied(String perm) {
                return androidx.core.content.ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED;
            }
        }).toArray(String.class);
    }

    public abstract Observable<Boolean> requestObservable();

    public final Observable<Boolean> request() {
        return requestObservable();
    }

    public abstract ListenableFuture<Boolean> requestFuture();

    public abstract ListenableFuture<Boolean> request(Consumer<Boolean> successConsumer, Consumer<Throwable> errorConsumer);

    /**
     * Used from API 23 on. Asks for denied permissions through RxPermissions, and when they stay
     * denied, shows dialogs that lead to settings or to exit.
     */
    private static final class RuntimePermissionRequester extends PermissionRequester {
        private final Activity activity;
        private final String hintMessage;
        private final String goToSettingsText;
        private final String leaveText;
        private final String positiveText;
        private final Class<?> targetActivity;
        private final boolean finishOnLeave;
        private final boolean noExit;
        private final boolean showRetryDialog;
        private final MessageProvider messageProvider;
        private final PermissionFragment fragment;

        /**
         * The hint, go-to-settings and leave texts must be set on the builder or construction
         * fails. The positive text may be null.
         */
        private RuntimePermissionRequester(RequestBuilder builder) {
            super(builder);
            this.activity = Preconditions2.checkNotNull(builder.activity, "activity == null");
            this.hintMessage = Preconditions2.checkNotNull(builder.hintString, "hintString == null");
            this.goToSettingsText = Preconditions2.checkNotNull(builder.goToSettingString, "goToSettingString == null");
            this.leaveText = Preconditions2.checkNotNull(builder.leaveString, "leaveString == null");
            this.positiveText = builder.positiveText;
            this.targetActivity = builder.targetActivity;
            this.finishOnLeave = builder.finishOnLeave;
            this.noExit = builder.noExit;
            this.showRetryDialog = builder.showRetryDialog;
            this.messageProvider = builder.messageProvider;
            // Adds the headless fragment to the activity now, at build time, so openAppSettings
            // can use it later.
            this.fragment = PermissionFragment.getOrCreate(this.activity);
        }

        public Observable<Boolean> requestObservable() {
            // The single item only triggers the transformer once per subscription. The denied list
            // is fixed when requestObservable is called, not when it is subscribed.
            return Observable.just("").compose(this.createRetryTransformer());
        }

        private ObservableTransformer<Object, Boolean> createRetryTransformer() {
            final String[] deniedPermissions = this.getDeniedPermissions();
            // With nothing denied, the second branch yields true without involving RxPermissions.
            return deniedPermissions.length > 0?new ObservableTransformer<Object, Boolean>() {
                public ObservableSource<Boolean> apply(Observable<Object> observable) {
                    // ensureEach emits one result per denied permission, and buffer groups them
                    // into one list. With two denied permissions, two results arrive, buffer(2)
                    // emits a list of two, and the mapped value is checkPermissions().
                    return Observable.just((Object) observable).compose(new RxPermissions(activity).ensureEach(deniedPermissions)).buffer(deniedPermissions.length).flatMap(new Function<List<Permission>, ObservableSource<Boolean>>() {
                    @Override
                        public ObservableSource<Boolean> apply(List<Permission> permissions) {
                            // An empty list maps to an empty observable. Otherwise the value is
                            // checkPermissions(), so only required permissions decide it.
                            return permissions.isEmpty()?Observable.<Boolean>empty():Observable.just(checkPermissions());
                        }
                    });
                }
            }:new ObservableTransformer<Object, Boolean>() {
                public ObservableSource<Boolean> apply(Observable<Object> observable) {
                    return Observable.just(true);
                }
            };
        }

        public ListenableFuture<Boolean> requestFuture() {
            // isDeniedWithoutRationale false means no denied permission is past its rationale, so with
            // no retry dialog there is nothing to show: exit runs at once and the result is false.
            if(!isDeniedWithoutRationale(this.activity, this.permissions) && !this.showRetryDialog) {
            this.exit();
            return Futures.immediateFuture(false);
            } else {
                // Otherwise the user must choose. The positive button hands the outcome to
                // openAppSettings, and the negative one runs exit and resolves false. The dialog
                // is not cancelable, so back or outside taps cannot close it and leave the future
                // pending.
                final SettableFuture future = SettableFuture.create();
                (new AlertDialog.Builder(this.activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert))
                        .setMessage(this.messageProvider != null?this.messageProvider.getMessage():this.hintMessage)
                        .setPositiveButton(this.goToSettingsText, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The future then follows the settings future: true after the user
                                // returns from settings, false if settings could not be opened.
                                future.setFuture(openAppSettings());
                            }
                        }).setNegativeButton(this.leaveText, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                exit();
                                future.set(false);
                            }
                        }).setCancelable(false).show();
                return future;
            }
        }

        /**
         * Picks by state. Permissions denied without rationale get the settings dialog. Otherwise,
         * with the retry dialog enabled, the user may ask again. Otherwise exit runs and false
         * comes back.
         */
        public ListenableFuture<Boolean> request(final Consumer<Boolean> successConsumer, final Consumer<Throwable> errorConsumer) {
            if(isDeniedWithoutRationale(this.activity, this.permissions)) {
                final SettableFuture future = SettableFuture.create();
                (new AlertDialog.Builder(this.activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert))
                        .setMessage(this.messageProvider != null?this.messageProvider.getMessage():this.hintMessage)
                        .setPositiveButton(this.goToSettingsText, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                future.setFuture(openAppSettings());
                            }
                        }).setNegativeButton(this.leaveText, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                exit();
                                future.set(false);
                            }
                        }).setCancelable(false).show();
                return future;
            } else if(this.showRetryDialog) {
                (new AlertDialog.Builder(this.activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert))
                        .setMessage(this.messageProvider != null?this.messageProvider.getMessage():this.hintMessage)
                        .setPositiveButton(this.positiveText, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The result of this new request goes only to the two consumers,
                                // not to the future returned below.
                                requestObservable().subscribe(successConsumer, errorConsumer);
                            }
                        }).setNegativeButton(this.leaveText, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                exit();
                            }
                        }).setCancelable(false).show();
                // Returned before the user answers, so callers that watch the future see false
                // whichever button is pressed.
                return Futures.immediateFuture(false);
            } else {
                this.exit();
                return Futures.immediateFuture(false);
            }
        }

        /**
         * noExit takes precedence over finishOnLeave. Without either, openTargetActivity runs.
         */
        private void exit() {
            if(this.noExit) {
                return;
            }

            if(this.finishOnLeave) {
                this.activity.finish();
            } else {
                this.openTargetActivity();
            }
        }

        /**
         * Opens targetActivity, then finishes the current activity. Does
         * nothing without a target or once the activity is no longer alive.
         */
        private void openTargetActivity() {
            if(this.targetActivity != null && Guards.isAlive(this.activity)) {
                Intent intent = new Intent(this.activity, this.targetActivity);
                this.activity.startActivity(intent);
                this.activity.finish();
            }
        }

        /**
         * The future completes when the user comes back from the settings screen.
         */
        public ListenableFuture<Boolean> openAppSettings() {
            return this.fragment.requestSettings();
        }
    }

    /**
     * Chosen below API 23. It shows no UI: the observable reports checkPermissions, and both
     * futures are false at once.
     */
    private static final class PreMarshmallowRequester extends PermissionRequester {
        PreMarshmallowRequester(RequestBuilder builder) {
            super(builder);
        }

        public Observable<Boolean> requestObservable() {
            // True only when no required permission is denied.
            return Observable.just(this.checkPermissions());
        }

        public ListenableFuture<Boolean> requestFuture() {
            return Futures.immediateFuture(false);
        }

        public ListenableFuture<Boolean> request(Consumer<Boolean> successConsumer, Consumer<Throwable> errorConsumer) {
            return Futures.immediateFuture(false);
        }
    }

    /**
     * Collects the settings for build. On API 23 and later, setHintString, setGoToSettingString
     * and setLeaveString must have been called, because the runtime requester rejects null texts.
     */
    public static final class RequestBuilder {
        private final Activity activity;
        private String hintString;
        private String goToSettingString;
        private String leaveString;
        private String positiveText;
        private Class<?> targetActivity;
        private boolean finishOnLeave;
        private boolean noExit;
        private boolean showRetryDialog;
        private MessageProvider messageProvider;
        private List<String> permissions;
        private List<String> optionalPermissions;

        /**
         * Both lists start empty, so an unset list means no permissions of that kind.
         */
        private RequestBuilder(Activity activity) {
            this.permissions = ImmutableList.of();
            this.optionalPermissions = ImmutableList.of();
            this.activity = Preconditions2.checkNotNull(activity, "activity == null");
        }

        public RequestBuilder setHintString(String hintString) {
            this.hintString = Preconditions2.checkNotNull(hintString, "hintString == null");
            return this;
        }

        public RequestBuilder setGoToSettingString(String goToSettingString) {
            this.goToSettingString = Preconditions2.checkNotNull(goToSettingString, "goToSettingString == null");
            return this;
        }

        public RequestBuilder setLeaveString(String leaveString) {
            this.leaveString = Preconditions2.checkNotNull(leaveString, "leaveString == null");
            return this;
        }

        public RequestBuilder permissions(Collection<String> permissions) {
            return setPermissions(permissions);
        }

        public RequestBuilder setPermissions(Collection<String> permissions) {
            // Copied, so later changes to the caller's collection have no effect. Null becomes an
            // empty list, and ImmutableList.copyOf throws on null elements.
            this.permissions = permissions != null?ImmutableList.copyOf(permissions):ImmutableList.of();
            return this;
        }

        public RequestBuilder setOptionalPermissions(Collection<String> optionalPermissions) {
            this.optionalPermissions = optionalPermissions != null?ImmutableList.copyOf(optionalPermissions):ImmutableList.of();
            return this;
        }

        public RequestBuilder setFinishOnLeave() {
            this.finishOnLeave = true;
            return this;
        }

        /**
         * Makes request offer a try-again dialog. It also makes requestFuture show its settings
         * dialog even when no permission is denied without rationale.
         */
        public RequestBuilder enableRetryDialog() {
            this.showRetryDialog = true;
            return this;
        }

        public RequestBuilder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        /**
         * API 23 (M) is where Android runtime permission requests begin.
         */
        public PermissionRequester build() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M?new RuntimePermissionRequester(this):new PreMarshmallowRequester(this);
        }
    }

    /**
     * Serves as both a FutureCallback for requester futures and an Rx consumer for
     * requestObservable, so one object can follow either route. Subclasses override onGranted and
     * may change how a new request is made.
     */
    public static class PermissionCallback implements FutureCallback<Boolean>, Consumer<Boolean> {
        protected final PermissionRequester requester;

        public PermissionCallback(PermissionRequester requester) {
            this.requester = requester;
        }

        //实现了 FutureCallback，成功时交给 handleResult 处理
        public void onSuccess(Boolean result) {
            this.handleResult(result);
        }

        /**
         * Failures of the future are ignored, and because the method is final, subclasses cannot
         * change that.
         */
        public final void onFailure(Throwable throwable) {
        }

        //实现了 Consumer，这里判断权限是否通过
        public void accept(Boolean result) {
            if(Boolean.TRUE.equals(result)) {
                this.onGranted();
            } else {
                this.requestAgain();
            }
        }

        //这里是给外部使用的接口，也是用户只要实现的接口
        public void onGranted() {
        }

        //默认的重新获取权限的行为（结果会回到 onSuccess 中重新判断）
        public void requestAgain() {
            FutureCallbacks.addCallback(this.requester.requestFuture(), this);
        }

        //这里是真正做  isGranted 判断的地方
        public final void handleResult(Boolean result) {
            if(Boolean.TRUE.equals(result)) {
                if(this.requester.checkPermissions()) {
                    this.onGranted();
                } else {
                    this.requestAgain();
                }
            }
        }
    }

    /**
     * Retries through request rather than requestFuture, so retry-dialog results from the
     * observable come back into accept.
     */
    public static class RetryCallback extends PermissionCallback {
        private final Consumer<Throwable> errorHandler;

        public RetryCallback(PermissionRequester requester) {
            super(requester);
            // Errors from the observable go to the shared Rx error handler.
            this.errorHandler = RxConsumers.ERROR_HANDLER;
        }

        public void retryRequest() {
            // This object is both the success consumer and the future callback, so either route
            // lands back in accept or onSuccess.
            FutureCallbacks.addCallback(this.requester.request(this, this.errorHandler), this);
        }

        @Override
        public void accept(Boolean result) {
            if(Boolean.TRUE.equals(result)) {
                this.onGranted();
            } else {
                this.retryRequest();
            }

        }
    }

    public static class MaxRetryCallback extends PermissionCallback {
        /**
         * Upper bound on re-requests; zero means none.
         */
        private final int maxDeniedTimes;
        /**
         * Counts re-requests started so far. It is never reset, so the limit covers the whole life
         * of the object.
         */
        private int deniedCount;

        public MaxRetryCallback(PermissionRequester requester , int deniedCallbackMaxTimes) {
            super(requester);
            Preconditions.checkArgument(deniedCallbackMaxTimes >= 0 , "deniedCallbackMaxTimes=" + deniedCallbackMaxTimes + " must greater than or equal to 0.");
            this.maxDeniedTimes = deniedCallbackMaxTimes;
        }

        /**
         * With maxDeniedTimes 2, the first two calls raise the count to 1 and then 2 and request
         * again. The third finds 2 < 2 false and does nothing, which ends the chain.
         */
        public void requestAgain() {
            if(this.deniedCount < this.maxDeniedTimes) {
                ++this.deniedCount;
                super.requestAgain();
            }

        }
    }

    /**
     * When set, its text replaces the hint string, and it is read each time a dialog is built.
     */
    public interface MessageProvider {
        String getMessage();
    }
}
