package adapters;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

/**
 * In onDownloadComplete(), releases the lock and binds the item's row again, which shows only the
 * use button now that the file exists. onError releases the lock too, and the row offers the
 * download again.
 */
public class MusicDownloadDoneListener implements OnDownloadListener {

    public final MusicDownloadClickListener downloadClickListener;

    public MusicDownloadDoneListener(MusicDownloadClickListener musicDownloadClickListener) {
        this.downloadClickListener = musicDownloadClickListener;
    }

    @Override
    public void onDownloadComplete() {
        downloadClickListener.adapter.isDownloading = false;
        // The holder may show another track by now, so the item's own row is bound again.
        downloadClickListener.adapter.notifyItemChanged(downloadClickListener.adapter.items.indexOf(downloadClickListener.item));
    }

    @Override
    public void onError(Error error) {
        downloadClickListener.adapter.isDownloading = false;
        downloadClickListener.adapter.notifyItemChanged(downloadClickListener.adapter.items.indexOf(downloadClickListener.item));
    }
}
