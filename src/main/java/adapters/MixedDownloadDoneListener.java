package adapters;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

/**
 * In onDownloadComplete(), releases the adapter lock and binds the item's row again, which shows
 * play now that the file exists, so tapping it opens the picker. onError releases the lock too,
 * and the row offers the download again.
 */
public class MixedDownloadDoneListener implements OnDownloadListener {

    public final MixedDownloadClickListener clickListener;

    @Override
    public void onError(Error error) {
        clickListener.adapter.isDownloading = false;
        clickListener.adapter.notifyItemChanged(clickListener.adapter.items.indexOf(clickListener.item));
    }

    public MixedDownloadDoneListener(MixedDownloadClickListener mixedDownloadClickListener) {
        this.clickListener = mixedDownloadClickListener;
    }

    @Override
    public void onDownloadComplete() {
        clickListener.adapter.isDownloading = false;
        // The holder may show another track by now, so the item's own row is bound again.
        clickListener.adapter.notifyItemChanged(clickListener.adapter.items.indexOf(clickListener.item));
    }
}
