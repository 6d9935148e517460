package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.activity.ComponentDialog;
import androidx.activity.FullyDrawnReporter;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewKt;
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.dynamicanimation.animation.AnimationHandler;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.search.SearchBar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.jalmetra.einkaufszettelmitspracheingabe.MainListActivity;
import com.jalmetra.einkaufszettelmitspracheingabe.R;
import com.jalmetra.einkaufszettelmitspracheingabe.RemoveAdsActivity;
import com.unity3d.ads.InitializationListener;
import com.unity3d.ads.core.domain.InternalLoadListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.view.ScarBannerContainer;
import com.unity3d.services.core.properties.SdkProperties;

import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class ActionRunnable implements Runnable {
    public final int actionId;
    public final Object payload;

    public ActionRunnable(Object payload, int actionId) {
        this.actionId = actionId;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.actionId;
        Object obj = this.payload;
        switch (i) {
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
            case 9:
                MainListActivity mainListActivity = (MainListActivity) obj;
                int measuredHeight = mainListActivity.adLayout.getHeight();
                Log.i("DEBUGADS", "AdContainerHeight: " + measuredHeight);
                if (measuredHeight != mainListActivity.prefs.getInt("OldAdContainerHeight", 0)) {
                    Log.i("DEBUGADS", "setContentMargins");
                    LinearLayout linearLayout = (LinearLayout) mainListActivity.findViewById(R.id.main_content_layout);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) linearLayout.getLayoutParams();
                    marginLayoutParams.bottomMargin = measuredHeight;
                    linearLayout.setLayoutParams(marginLayoutParams);
                    mainListActivity.prefs.edit().putInt("OldAdContainerHeight", measuredHeight).commit();
                }
                return;
            case 10:
                MainListActivity listActivity = ((AdResumeCallback) obj).listener.activity;
                listActivity.adsEnabledAfterResume = true;
                listActivity.updateAdsState();
                return;
            case 11:
                MaterialButton.b((MaterialButton) obj);
                return;
            case 12:
                MaterialTimePicker.g((MaterialTimePicker) obj);
                return;
            case 13:
                ((MaterialBackOrchestrator) obj).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 14:
                Runnable runnable = (Runnable) obj;
                try {
                    // background priority
                    android.os.Process.setThreadPriority(10);
                } catch (Throwable unused) {
                }
                runnable.run();
                return;
            case 15:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) obj);
                return;
            case 16:
                RemoveAdsActivity removeAdsActivity = (RemoveAdsActivity) obj;
                removeAdsActivity.preferences.edit().putBoolean("NOAD", true).commit();
                removeAdsActivity.showThanksDialog(removeAdsActivity.BUY_TYPE);
                return;
            case 17:
                ProductDetailsCallback detailsCallback = (ProductDetailsCallback) obj;
                RemoveAdsActivity removeAdsActivity2 = detailsCallback.activity;
                String formattedPrice = removeAdsActivity2.productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                final Button button = (Button) removeAdsActivity2.findViewById(R.id.buy_button);
                button.setText(removeAdsActivity2.getResources().getString(R.string.remove_ads_buy) + " (" + formattedPrice + ")");
                button.setBackground(ContextCompat.getDrawable(removeAdsActivity2, R.drawable.button_standard));
                button.setOnClickListener(new ActionClickListener(detailsCallback, 4));
                return;
            case 18:
                RemoveAdsActivity removeAdsActivity3 = ((PurchaseCallback) obj).activity;
                removeAdsActivity3.preferences.edit().putBoolean("NOAD", true).commit();
                removeAdsActivity3.showThanksDialog(removeAdsActivity3.BUY_TYPE);
                return;
            case 19:
                RemoveAdsActivity removeAdsActivity4 = (RemoveAdsActivity) ((RewardedAdHelper) ((ActionClickListener) ((RewardCallbackWrapper) obj).listener).payload).host;
                removeAdsActivity4.showThanksDialog(removeAdsActivity4.WATCH_TYPE);
                return;
            case 20:
                ScarBannerContainer.a((ScarBannerContainer) obj);
                return;
            case 21:
                SdkProperties.e((InitializationListener) obj);
                return;
            case 22:
                SearchBar.a((SearchBar) obj);
                return;
            case 23:
                ((EditText) obj).requestFocus();
                return;
            case 24:
                ShowOperationState.a((ShowOperationState) obj);
                return;
            case 25:
                TextInputLayout.a((TextInputLayout) obj);
                return;
            case 26:
                UnityAdsImplementation.b((InternalLoadListener) obj);
                return;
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
        }
    }

    public ActionRunnable(BackgroundThreadFactory threadFactory, Runnable runnable) {
        this.actionId = 14;
        this.payload = runnable;
    }
}
