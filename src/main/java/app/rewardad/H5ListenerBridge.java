/*
 * Adapts H5AdView callbacks to its AdContainer: close runs the container's full remove, while
 * reward and complete are passed straight on.
 */
package app.rewardad;

class H5ListenerBridge implements H5AdView.H5Listener {
    final AdContainer holder;

    H5ListenerBridge(AdContainer holder) {
        this.holder = holder;
    }

    @Override
    public void onClose() {
        holder.remove();
    }

    @Override
    public void onReward() {
        holder.onReward();
    }


    @Override
    public void onComplete() {
        holder.onComplete();
    }
}
