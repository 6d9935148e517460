package unnamed;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * The rewarded video of RemoveAdsActivity was watched to the end: ActionRunnable 19 thanks.
 */
public final class RewardCallbackWrapper implements OnUserEarnedRewardListener {
    public final RewardLoadCallback listener;

    public RewardCallbackWrapper(RewardLoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        listener.owner.runOnUiThread(new ActionRunnable(this, 19));
    }
}
