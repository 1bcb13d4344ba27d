package adapters;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

public class MixedDownloadProgressListener implements OnProgressListener {

    public final MixedDownloadClickListener clickListener;

    public MixedDownloadProgressListener(MixedDownloadClickListener mixedDownloadClickListener) {
        this.clickListener = mixedDownloadClickListener;
    }

    @Override
    public void onProgress(Progress progress) {
        // currentBytes as a whole percent of totalBytes, for example 2500 of 10000 gives 25.
        // Multiplying first stops integer division from giving 0. A zero totalBytes throws
        // ArithmeticException.
        long bytesPercentage = (progress.currentBytes * 100L) / progress.totalBytes;
        System.out.println(bytesPercentage);
        clickListener.holder.percentText.setText(bytesPercentage + "%");
        clickListener.holder.progressBar.setProgress((int) bytesPercentage);
    }
}
