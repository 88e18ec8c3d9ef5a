// Stand-in for the PDF pager's asset copier interface (not served here): the copy and the
// listener that hears how it ended.
package es.voghdev.pdfviewpager.library.asset;

public interface CopyAsset {
    void copy(String assetName, String destinationPath);

    interface Listener {
        void success(String assetName, String destinationPath);

        void failure(Exception e);
    }
}
