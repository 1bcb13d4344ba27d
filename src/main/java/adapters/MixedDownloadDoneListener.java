package adapters;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

/**
 * In onDownloadComplete(), releases the adapter lock and switches the row to its play state, so
 * tapping it opens the picker.
 */
public class MixedDownloadDoneListener implements OnDownloadListener {

    public final MixedDownloadClickListener clickListener;

    @Override
    public void onError(Error error) {
    }

    public MixedDownloadDoneListener(MixedDownloadClickListener mixedDownloadClickListener) {
        this.clickListener = mixedDownloadClickListener;
    }

    @Override
    public void onDownloadComplete() {
        MixedDownloadClickListener mixedDownloadClickListener = clickListener;
        mixedDownloadClickListener.adapter.isDownloading = false;
        clickListener.holder.playIcon.setVisibility(0);
        clickListener.holder.downloadLayout.setVisibility(8);
    }
}
