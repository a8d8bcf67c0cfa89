/*
 * Turns push registration requests into repository calls and passes incoming push messages to the
 * UI as LiveData. requestNotifications posts a key and force flag into requestData, and switchMap
 * maps each one to the repository's registerPushToken result, which getResults exposes.
 * observeRepository installs two repository handlers. Received messages go into notificationsData
 * for getNotifications, and a new token triggers a non-forced registration. Both writes go through
 * postOnMainThread, so the handlers may run on any thread.
 */
package io.voodoo.smash.notification.viewmodel;

import android.os.Looper;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.google.firebase.messaging.RemoteMessage;

import io.voodoo.smash.data.resource.Result;
import io.voodoo.smash.model.SmashPushToken;
import io.voodoo.smash.domain.repository.MessagingRepository;
import io.voodoo.smash.presentation.error.SnackbarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NotificationViewModel extends ViewModel {
    private final MessagingRepository notificationRepository;
    /**
     * Backing store for incoming messages, exposed read-only through notifications so only this
     * class writes to it.
     */
    private final MutableLiveData<RemoteMessage> notificationsData;
    private final MutableLiveData<NotificationRequest> requestData;
    private final LiveData<RemoteMessage> notifications;
    private final LiveData<Result<SmashPushToken>> results;

    public NotificationViewModel(MessagingRepository notificationRepository) {
        this.notificationRepository = notificationRepository;
        notificationsData = new MutableLiveData<>();
        requestData = new MutableLiveData<>();
        notifications = notificationsData;
        // switchMap keeps only the latest request's source, so an older registration result stops
        // reaching observers once a new request arrives.
        LiveData<Result<SmashPushToken>> data = Transformations.switchMap(requestData,
                new Function<NotificationRequest, LiveData<Result<SmashPushToken>>>() {
                    @Override
                    public LiveData<Result<SmashPushToken>> apply(NotificationRequest request) {
                        // Runs for each new request while results has an active observer; the key
                        // may be null when requestNotifications$default drops it.
                        return NotificationViewModel.this.notificationRepository.registerPushToken(request.getKey(),
                                request.isForce(), SnackbarKt.contextIO(NotificationViewModel.this));
                    }
                });
        results = data;
    }

    // Sets the value directly on the main thread, posts it from any other thread
    private final <T> void postOnMainThread(MutableLiveData<T> data, T value) {
        // Off the main thread postValue is used, so several values posted before the main thread
        // runs collapse into the last one; on the main thread setValue delivers each value at
        // once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }

    public static void requestNotifications$default(NotificationViewModel viewModel, String key, boolean force,
            int mask, Object marker) {
        // When bit 1 of mask is set, null is registered in place of key; marker is ignored.
        viewModel.requestNotifications((mask & 1) != 0 ? null : key, force);
    }

    public final void requestNotifications(String key, boolean force) {
        postOnMainThread(requestData, new NotificationRequest(key, force));
    }

    public final void clearNotifications() {
        // Only the repository's token is removed; results and notifications keep their last
        // values.
        notificationRepository.deletePushToken();
    }

    public final LiveData<RemoteMessage> getNotifications() {
        return notifications;
    }

    public final String getStoredToken() {
        return notificationRepository.getSessionId();
    }

    public final LiveData<Result<SmashPushToken>> getResults() {
        return results;
    }

    /**
     * Must be called before messages or token refreshes can reach this view model; until then
     * neither handler is installed.
     */
    public final void observeRepository() {
        notificationRepository.setMessageHandler(new Function1<RemoteMessage, Unit>() {
            @Override
            public Unit invoke(RemoteMessage message) {
                postOnMainThread(notificationsData, message);
                return Unit.INSTANCE;
            }
        });
        notificationRepository.setTokenHandler(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String token) {
                // A refreshed token is registered with force false, through the same path as an
                // explicit request.
                requestNotifications(token, false);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Immutable pair passed to switchMap; a new instance is posted on every call, so even an
     * identical key and flag starts a new registration.
     */
    private static final class NotificationRequest {
        private final String key;
        private final boolean isForce;

        public NotificationRequest(String key, boolean isForce) {
            this.key = key;
            this.isForce = isForce;
        }

        public final boolean isForce() {
            return isForce;
        }

        public final String getKey() {
            return key;
        }
    }
}
