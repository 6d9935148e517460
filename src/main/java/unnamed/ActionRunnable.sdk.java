// ActionRunnable.sdk.java: branches of unnamed.ActionRunnable that only third-party code creates (androidx/material shrinker lambdas, Unity Ads, crash-report key writer, task queue); kept out of the build.
// from ActionRunnable.java lines 3-3: import
import android.app.Activity;
// from ActionRunnable.java lines 10-11: imports
import androidx.activity.ComponentDialog;
import androidx.activity.FullyDrawnReporter;
// from ActionRunnable.java lines 12-12: import
import androidx.constraintlayout.helper.widget.Carousel;
// from ActionRunnable.java lines 14-14: import
import androidx.core.app.ActivityCompat;
// from ActionRunnable.java lines 16-19: imports
import androidx.core.view.ViewKt;
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.dynamicanimation.animation.AnimationHandler;
import androidx.lifecycle.ProcessLifecycleOwner;
// from ActionRunnable.java lines 21-22: imports
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
// from ActionRunnable.java lines 24-26: imports
import com.google.android.material.search.SearchBar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
// from ActionRunnable.java lines 30-38: imports
import com.unity3d.ads.InitializationListener;
import com.unity3d.ads.core.domain.InternalLoadListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.view.ScarBannerContainer;
import com.unity3d.services.core.properties.SdkProperties;

// from ActionRunnable.java lines 39-41: imports
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
// from ActionRunnable.java lines 57-83: run(), switch (i), cases 0-8
            case 0:
                ActivityCompat.a((Activity) obj);
                return;
            case 1:
                AnimationHandler.a((AnimationHandler) obj);
                return;
            case 2:
                BannerView.a((BannerView) obj);
                return;
            case 3:
                BiddingBaseManager.c((BiddingBaseManager) obj);
                return;
            case 4:
                Carousel.a((Carousel) obj);
                return;
            case 5:
                CarouselLayoutManager.a((CarouselLayoutManager) obj);
                return;
            case 6:
                ComponentDialog.b((ComponentDialog) obj);
                return;
            case 7:
                CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$5hlDM94MjJzc7w2nd16ozsS7vqI((CredentialProviderCreatePublicKeyCredentialController) obj);
                return;
            case 8:
                FullyDrawnReporter.a((FullyDrawnReporter) obj);
                return;
// from ActionRunnable.java lines 102-107: run(), switch (i), cases 11-12
            case 11:
                MaterialButton.b((MaterialButton) obj);
                return;
            case 12:
                MaterialTimePicker.g((MaterialTimePicker) obj);
                return;
// from ActionRunnable.java lines 120-122: run(), switch (i), case 15
            case 15:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) obj);
                return;
// from ActionRunnable.java lines 146-154: run(), switch (i), cases 20-22
            case 20:
                ScarBannerContainer.a((ScarBannerContainer) obj);
                return;
            case 21:
                SdkProperties.e((InitializationListener) obj);
                return;
            case 22:
                SearchBar.a((SearchBar) obj);
                return;
// from ActionRunnable.java lines 158-166: run(), switch (i), cases 24-26
            case 24:
                ShowOperationState.a((ShowOperationState) obj);
                return;
            case 25:
                TextInputLayout.a((TextInputLayout) obj);
                return;
            case 26:
                UnityAdsImplementation.b((InternalLoadListener) obj);
                return;
// from ActionRunnable.java lines 167-193: run(), switch (i), cases 27-28 and default (29)
            case 27:
                PendingKeysWriter keysWriter = (PendingKeysWriter) obj;
                AtomicReference queuedSerializer = (AtomicReference) keysWriter.queuedSerializer;
                Map mapA = null;
                queuedSerializer.set(null);
                // take the keys only if they changed since the last write, and clear the mark
                synchronized (keysWriter) {
                    if (((AtomicMarkableReference) keysWriter.keysReference).isMarked()) {
                        mapA = ((KeyValueMap) ((AtomicMarkableReference) keysWriter.keysReference).getReference()).getKeys();
                        AtomicMarkableReference keysReference = (AtomicMarkableReference) keysWriter.keysReference;
                        keysReference.set((KeyValueMap) keysReference.getReference(), false);
                    }
                }
                if (mapA != null) {
                    UserMetadataStore metadata = (UserMetadataStore) keysWriter.owner;
                    ((MetadataFileStore) metadata.metadataStore).writeKeyData((String) metadata.sessionId, mapA, keysWriter.isInternal);
                }
                return;
            case 28:
                ViewKt.a((ViewUpdateTask) obj);
                return;
            default:
                QueuedJob job = (QueuedJob) obj;
                TaskQueue queue = (TaskQueue) job.queue;
                DispatchTask task = new DispatchTask(job, 29);
                ((TaskQueueImpl) queue).enqueue(task);
                return;
// from ActionRunnable.java lines 196-200: constructor for action 14 (background thread factory)

    public ActionRunnable(BackgroundThreadFactory threadFactory, Runnable runnable) {
        this.actionId = 14;
        this.payload = runnable;
    }
