/* Multi-picture upload listener: hears the stored URLs of all pictures at once, when every upload
 * is done (CompressUploadPicUtils does the picking and uploading). */
package com.leo.auction.utils.ossUpload;

import java.util.ArrayList;

public class UploadPicUtils {

    public interface IChoosePic {
        void onOssUpResult(ArrayList<String> ossPaths);
    }
}
