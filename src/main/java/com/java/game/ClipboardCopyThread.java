package com.java.game;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

/**
 * Writes SdkBridge.clipboardText to the clipboard on its own Looper thread.
 */
final class ClipboardCopyThread extends Thread {
    @Override
    public void run() {
        // The thread is given a Looper so clipboard calls made off the main thread have a message
        // queue.
        Looper.prepare();
        ClipboardManager clipboard = (ClipboardManager) SdkBridge.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建一个新的文本对象
        ClipData clip = ClipData.newPlainText("Label", SdkBridge.clipboardText);
        // 把数据集设置（复制）到剪贴板
        clipboard.setPrimaryClip(clip);
        // the loop handles what is queued, then returns, so the thread ends after the copy
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
