package adapters;

/**
 * In a(), releases the adapter lock and switches the row to its play state, so tapping it opens
 * the picker.
 */
public class MixedDownloadDoneListener implements c.e.b_2 {

    public final MixedDownloadClickListener clickListener;

    @Override
    public void b(c.e.a_2 error) {
    }

    public MixedDownloadDoneListener(MixedDownloadClickListener mixedDownloadClickListener) {
        this.clickListener = mixedDownloadClickListener;
    }

    @Override
    public void a() {
        MixedDownloadClickListener mixedDownloadClickListener = clickListener;
        mixedDownloadClickListener.adapter.isDownloading = false;
        clickListener.holder.playIcon.setVisibility(0);
        clickListener.holder.downloadLayout.setVisibility(8);
    }
}
