package adapters;

public class MixedDownloadProgressListener implements c.e.c_2 {

    public final MixedDownloadClickListener clickListener;

    public MixedDownloadProgressListener(MixedDownloadClickListener mixedDownloadClickListener) {
        this.clickListener = mixedDownloadClickListener;
    }

    @Override
    public void a(c.e.d_2 progress) {
        // j as a whole percent of k, for example j = 2500, k = 10000 gives 25. Multiplying first
        // stops integer division from giving 0. A zero k throws ArithmeticException.
        long j = (progress.j * 100L) / progress.k;
        System.out.println(j);
        clickListener.holder.percentText.setText(j + "%");
        clickListener.holder.progressBar.setProgress((int) j);
    }
}
