package com.java.game;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

/**
 * Reads the first clipboard item and passes its text to SdkBridge.handleClipboardText.
 */
final class ClipboardReadThread extends Thread {

    @Override
    public void run() {
        Looper.prepare();
        // 获取剪贴板管理器：
        ClipboardManager clipboard = (ClipboardManager) SdkBridge.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // 检查是否有数据
        if (!clipboard.hasPrimaryClip()){
            // With an empty clipboard the thread ends here, before its Looper starts.
            return;
        }
        ClipData clipData = clipboard.getPrimaryClip();
        ClipDescription clipDescription = clipboard.getPrimaryClipDescription();

        String label = String.valueOf(clipDescription.getLabel());
        ClipData.Item item = clipData.getItemAt(0);
        // 获取item中的文本：
        CharSequence text = item.getText();
        // an item without text (an image or a uri) has nothing to pass on
        if (text != null) {
            SdkBridge.handleClipboardText(text.toString());
        }

        // the loop handles what is queued, then returns, so the thread ends
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
