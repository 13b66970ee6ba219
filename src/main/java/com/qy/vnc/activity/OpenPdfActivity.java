package com.qy.vnc.activity;

/**
 * 打开PDF附件: the attachment screen, handing the file on as a PDF whatever its name ends with.
 */
public class OpenPdfActivity extends OpenOtherActivity {

    @Override
    protected String mimeType(String name) {
        // Fixed type so a PDF viewer is chosen whatever the file name.
        return "application/pdf";
    }
}
