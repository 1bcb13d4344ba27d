package adapters;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

public class RingtoneDownloadProgressListener implements OnProgressListener {
    public final RingtoneDownloadClickListener clickListener;

    public RingtoneDownloadProgressListener(RingtoneDownloadClickListener ringtoneDownloadClickListener) {
        this.clickListener = ringtoneDownloadClickListener;
    }

    @Override
    public void onProgress(Progress progress) {
        // currentBytes as a whole percent of totalBytes, for example 750 of 1000 gives 75. The
        // multiply comes first because integer division alone would give 0. A zero totalBytes
        // throws ArithmeticException.
        long transferredBytesPercentage = (progress.currentBytes * 100L) / progress.totalBytes;
        System.out.println(transferredBytesPercentage);
        clickListener.holder.percentText.setText(String.valueOf(transferredBytesPercentage) + "%");
        clickListener.holder.progressBar.setProgress((int) transferredBytesPercentage);
    }

}
