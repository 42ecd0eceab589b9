/*
 * Builds and shows WarningDialog popups through XPopup. Each call fills a fresh HashMap with
 * display keys such as title, content, ok, cancel, okColor and tiColor, and hands it to a new
 * WarningDialog. Callers reach one shared instance through get(). Most methods send the OK press
 * to the public toastInterface field, which setToastDialogUtils or a direct assignment fills; a
 * few take their own ToastInterface, and the real-name dialogs open NoRealNameActivity directly.
 * The cancel handler is empty in every method, so cancelling never reaches a callback from this
 * class.
 */
package com.leo.auction.utils;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.leo.auction.R;
import com.leo.auction.activity.MainActivity;
import com.leo.auction.activity.mine.realname.NoRealNameActivity;
import com.leo.auction.app.BaseActivity;
import com.leo.auction.dialog.WarningDialog;
import com.lxj.xpopup.XPopup;

import java.util.HashMap;

/**
 * Holds no per-dialog state: each call makes its own map and dialog. The only instance field any
 * method reads is toastInterface, so that field is the one thing callers of the shared instance
 * affect for each other.
 */
public class ToastDialogUtils {
    /**
     * Callback for the OK button. onClick takes no arguments, so a caller learns nothing about
     * which dialog fired it and must capture any context it needs in its own implementation.
     */
    public interface ToastInterface {
        void onClick();
    }

    /**
     * Read by the anonymous listeners at the moment OK is pressed, not copied when the dialog is
     * shown. Replacing it after a dialog appears therefore changes what that dialog's OK does, and
     * setting it to null makes that OK press call nothing here.
     */
    public ToastInterface toastInterface;
    /**
     * No method reads or writes this field; they use a local of the same name.
     */
    private WarningDialog warningDialog;

    /**
     * Set only by get() and never cleared by any method here, so every get() after the first
     * returns the same object.
     */
    private static ToastDialogUtils toastDialogUtils;

    /**
     * Creates the instance on the first call while toastDialogUtils is still null, and returns the
     * stored one afterwards. Because all callers share that object, a listener stored through
     * setToastDialogUtils by one screen is also seen by dialogs another screen opens through the
     * field-based methods.
     */
    public static ToastDialogUtils get() {
        if (toastDialogUtils == null) {
            synchronized (ToastDialogUtils.class) {
                toastDialogUtils = new ToastDialogUtils();
            }
        }
        return toastDialogUtils;
    }

    /**
     * Puts only title and content into the map, then sends OK to the shared toastInterface.
     */
    public void getToastDialog(FragmentActivity _mActivity, String title, String content, int mainRed, int main_red) {
        // A new map per call keeps keys from an earlier dialog out of this one. Keys a method does
        // not put are absent from the map, not present with null values.
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("title", title);
        hashMap.put("content", content);
        WarningDialog warningDialog = new WarningDialog(_mActivity, hashMap);
        // Uses XPopup's default builder options, so unlike getVersionToast this popup keeps
        // XPopup's default dismissal on back press and outside tap.
        new XPopup.Builder(_mActivity)
                .asCustom(warningDialog)
                .show();
        // Attached after show() within the same call. The listener captures no arguments; it
        // reaches toastInterface through this instance.
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                // The null check lets a dialog be shown before any listener has been registered;
                // in that case OK calls nothing from here.
                if (toastInterface != null) {
                    toastInterface.onClick();
                }
            }

            @Override
            public void onWaringCancel() {

            }
        });
    }


    /**
     * Adds titileColor under the key tiColor beside title and content. No ok, cancel or okColor
     * keys are put.
     */
    public void getToastDialog(FragmentActivity _mActivity, int titileColor, String title, String content) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("title", title);
        hashMap.put("tiColor", titileColor);
        hashMap.put("content", content);
        WarningDialog warningDialog = new WarningDialog(_mActivity, hashMap);
        new XPopup.Builder(_mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                if (toastInterface != null) {
                    toastInterface.onClick();
                }
            }

            @Override
            public void onWaringCancel() {

            }
        });
    }

    /**
     * Adds a custom OK label under ok. No colour keys are put.
     */
    public void getToastDialog(FragmentActivity _mActivity, String title, String content, String ok) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("title", title);
        hashMap.put("content", content);
        hashMap.put("ok", ok);
        WarningDialog warningDialog = new WarningDialog(_mActivity, hashMap);
        new XPopup.Builder(_mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                if (toastInterface != null) {
                    toastInterface.onClick();
                }
            }

            @Override
            public void onWaringCancel() {

            }
        });
    }

    /**
     * Fullest FragmentActivity variant, with six entries: title, content, tiColor, cancel, ok and
     * okColor. Only the OK press is routed to toastInterface; pressing the cancel button reaches
     * the empty handler.
     */
    public void getToastDialog(FragmentActivity _mActivity, String title, String content, String ok, String cancel, int okColor, int titileColor) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("title", title);
        hashMap.put("content", content);
        hashMap.put("tiColor", titileColor);
        hashMap.put("cancel", cancel);
        hashMap.put("ok", ok);
        hashMap.put("okColor", okColor);
        WarningDialog warningDialog = new WarningDialog(_mActivity, hashMap);
        new XPopup.Builder(_mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                if (toastInterface != null) {
                    toastInterface.onClick();
                }
            }

            @Override
            public void onWaringCancel() {

            }
        });
    }

    /**
     * Same map as the seven-argument overload minus tiColor, so five entries.
     */
    public void getToastDialog(FragmentActivity _mActivity, String title, String content, String ok, String cancel, int okColor) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("title", title);
        hashMap.put("content", content);
        hashMap.put("cancel", cancel);
        hashMap.put("ok", ok);
        hashMap.put("okColor", okColor);
        WarningDialog warningDialog = new WarningDialog(_mActivity, hashMap);
        new XPopup.Builder(_mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                if (toastInterface != null) {
                    toastInterface.onClick();
                }
            }

            @Override
            public void onWaringCancel() {

            }
        });
    }

    /**
     * The three strings are title, content and ok, followed by okColor. Java picks the overload by
     * argument types: (activity, "A", "B", "C", 1) lands here, while (activity, "B", "C", 1) binds
     * to the content/ok/okColor overload below, which puts no title key.
     */
    public void getToastDialog(FragmentActivity _mActivity, String title, String content, String ok, int okColor) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("title", title);
        hashMap.put("content", content);
        hashMap.put("ok", ok);
        hashMap.put("okColor", okColor);
        WarningDialog warningDialog = new WarningDialog(_mActivity, hashMap);
        new XPopup.Builder(_mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                if (toastInterface != null) {
                    toastInterface.onClick();
                }
            }

            @Override
            public void onWaringCancel() {

            }
        });
    }

    /**
     * No title key. Only content, the ok label and okColor go into the map.
     */
    public void getToastDialog(FragmentActivity _mActivity, String content, String ok, int okColor) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("content", content);
        hashMap.put("ok", ok);
        hashMap.put("okColor", okColor);
        WarningDialog warningDialog = new WarningDialog(_mActivity, hashMap);
        new XPopup.Builder(_mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                if (toastInterface != null) {
                    toastInterface.onClick();
                }

            }

            @Override
            public void onWaringCancel() {

            }
        });
    }

    /**
     * Its parameter types match the content/ok/okColor getToastDialog overload exactly, so it
     * could not be another getToastDialog overload. Here the first string is the title, not the
     * content, and no ok key is put.
     */
    public void getToastDialogTitle(FragmentActivity _mActivity, String title, String content, int okColor) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("title", title);
        hashMap.put("content", content);
        hashMap.put("okColor", okColor);
        WarningDialog warningDialog = new WarningDialog(_mActivity, hashMap);
        new XPopup.Builder(_mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                if (toastInterface != null) {
                    toastInterface.onClick();
                }

            }

            @Override
            public void onWaringCancel() {

            }
        });
    }

    /**
     * Smallest FragmentActivity variant: content and okColor only, with no title or button labels.
     */
    public void getToastDialog(FragmentActivity _mActivity, String content, int okColor) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("content", content);
        hashMap.put("okColor", okColor);
        WarningDialog warningDialog = new WarningDialog(_mActivity, hashMap);
        new XPopup.Builder(_mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                if (toastInterface != null) {
                    toastInterface.onClick();
                }
            }

            @Override
            public void onWaringCancel() {

            }
        });
    }

    /**
     * The BaseActivity overloads mirror the FragmentActivity set. A call whose activity argument
     * has static type BaseActivity binds to these. Here only title and content reach the map.
     */
    public void getToastDialog(BaseActivity _mActivity, String title, String content, int mainRed, int main_red) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("title", title);
        hashMap.put("content", content);
        WarningDialog warningDialog = new WarningDialog(_mActivity, hashMap);
        new XPopup.Builder(_mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                if (toastInterface != null) {
                    toastInterface.onClick();
                }
            }

            @Override
            public void onWaringCancel() {

            }
        });
    }


    /**
     * Mirrors the FragmentActivity version: title, tiColor and content, with no button keys.
     */
    public void getToastDialog(BaseActivity _mActivity, int titileColor, String title, String content) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("title", title);
        hashMap.put("tiColor", titileColor);
        hashMap.put("content", content);
        WarningDialog warningDialog = new WarningDialog(_mActivity, hashMap);
        new XPopup.Builder(_mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                if (toastInterface != null) {
                    toastInterface.onClick();
                }
            }

            @Override
            public void onWaringCancel() {

            }
        });
    }

    /**
     * Only BaseActivity has this three-argument form. okColor is filled with R.color.main_red,
     * which is a resource id, so the map holds that id rather than a resolved colour value.
     */
    public void getToastDialog(BaseActivity _mActivity, String title, String content) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("title", title);
        hashMap.put("content", content);
        hashMap.put("okColor", R.color.main_red);
        WarningDialog warningDialog = new WarningDialog(_mActivity, hashMap);
        new XPopup.Builder(_mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                if (toastInterface != null) {
                    toastInterface.onClick();
                }
            }

            @Override
            public void onWaringCancel() {

            }
        });
    }

    /**
     * Mirrors the seven-argument FragmentActivity overload; six entries, with OK going to the
     * shared field.
     */
    public void getToastDialog(BaseActivity _mActivity, String title, String content, String ok, String cancel, int okColor, int titileColor) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("title", title);
        hashMap.put("content", content);
        hashMap.put("tiColor", titileColor);
        hashMap.put("cancel", cancel);
        hashMap.put("ok", ok);
        hashMap.put("okColor", okColor);
        WarningDialog warningDialog = new WarningDialog(_mActivity, hashMap);
        new XPopup.Builder(_mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                if (toastInterface != null) {
                    toastInterface.onClick();
                }
            }

            @Override
            public void onWaringCancel() {

            }
        });
    }

    /**
     * Same as the seven-argument BaseActivity overload without tiColor.
     */
    public void getToastDialog(BaseActivity _mActivity, String title, String content, String ok, String cancel, int okColor) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("title", title);
        hashMap.put("content", content);
        hashMap.put("cancel", cancel);
        hashMap.put("ok", ok);
        hashMap.put("okColor", okColor);
        WarningDialog warningDialog = new WarningDialog(_mActivity, hashMap);
        new XPopup.Builder(_mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                if (toastInterface != null) {
                    toastInterface.onClick();
                }
            }

            @Override
            public void onWaringCancel() {

            }
        });
    }

    /**
     * title, content, ok label and okColor. This is the BaseActivity counterpart of the
     * five-argument FragmentActivity overload, with the same type-based overload choice.
     */
    public void getToastDialog(BaseActivity _mActivity, String title, String content, String ok, int okColor) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("title", title);
        hashMap.put("content", content);
        hashMap.put("ok", ok);
        hashMap.put("okColor", okColor);
        WarningDialog warningDialog = new WarningDialog(_mActivity, hashMap);
        new XPopup.Builder(_mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                if (toastInterface != null) {
                    toastInterface.onClick();
                }
            }

            @Override
            public void onWaringCancel() {

            }
        });
    }

    /**
     * No title key. A four-argument call whose middle arguments are String, String, int binds here
     * rather than to getToastDialogTitle.
     */
    public void getToastDialog(BaseActivity _mActivity, String content, String ok, int okColor) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("content", content);
        hashMap.put("ok", ok);
        hashMap.put("okColor", okColor);
        WarningDialog warningDialog = new WarningDialog(_mActivity, hashMap);
        new XPopup.Builder(_mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                if (toastInterface != null) {
                    toastInterface.onClick();
                }

            }

            @Override
            public void onWaringCancel() {

            }
        });
    }

    /**
     * Named apart for the same reason as the FragmentActivity getToastDialogTitle: its types match
     * the BaseActivity content/ok/okColor overload. The first string goes to title.
     */
    public void getToastDialogTitle(BaseActivity _mActivity, String title, String content, int okColor) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("title", title);
        hashMap.put("content", content);
        hashMap.put("okColor", okColor);
        WarningDialog warningDialog = new WarningDialog(_mActivity, hashMap);
        new XPopup.Builder(_mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                if (toastInterface != null) {
                    toastInterface.onClick();
                }

            }

            @Override
            public void onWaringCancel() {

            }
        });
    }

    /**
     * Content and okColor only, and OK goes to the shared field.
     */
    public void getToastDialog(BaseActivity _mActivity, String content, int okColor) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("content", content);
        hashMap.put("okColor", okColor);
        WarningDialog warningDialog = new WarningDialog(_mActivity, hashMap);
        new XPopup.Builder(_mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                if (toastInterface != null) {
                    toastInterface.onClick();
                }
            }

            @Override
            public void onWaringCancel() {

            }
        });
    }

    /**
     * Shows a fixed title and content and turns off dismissal by back press and outside tap, so
     * the popup closes only through its own buttons. The OK callback is the toastInterface
     * parameter, which hides the field of the same name, so setToastDialogUtils has no effect on
     * this dialog.
     */
    public void getVersionToast(MainActivity _mActivity, boolean isCancel, ToastInterface toastInterface) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("title", "温馨提示");
        hashMap.put("content", "新版本来了！！");
        // When isCancel is true, cancel holds the String "gone"; when false the key is absent. The
        // two cases hand WarningDialog different maps. The content-only overload further down
        // stores View.GONE, an int, under the same key instead.
        if (isCancel) {
            hashMap.put("cancel", "gone");
        }
        // A fresh dialog is built on every call, so each call's isCancel value and activity reach
        // it.
        WarningDialog warningDialog = new WarningDialog(_mActivity, hashMap);
        new XPopup.Builder(_mActivity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                if (toastInterface != null) {
                    toastInterface.onClick();
                }
            }

            @Override
            public void onWaringCancel() {

            }
        });
    }

    /**
     * Like the MainActivity overload, this builds a fresh dialog on every call, so isCancel
     * always takes effect.
     */
    public void getVersionToast(BaseActivity _mActivity, boolean isCancel, ToastInterface toastInterface) {
        // Builds the same map as the MainActivity overload. isCancel decides whether cancel is put
        // at all.
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("title", "温馨提示");
        hashMap.put("content", "新版本来了！！");
        if (isCancel) {
            hashMap.put("cancel", "gone");
        }
        WarningDialog warningDialog = new WarningDialog(_mActivity, hashMap);

        // Back press and outside tap are both disabled, as in the MainActivity version, so only a
        // button can close the popup.
        new XPopup.Builder(_mActivity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                // Uses the parameter, not the field, so a listener stored on the shared instance
                // is never called from a version dialog.
                if (toastInterface != null) {
                    toastInterface.onClick();
                }
            }

            @Override
            public void onWaringCancel() {

            }
        });
    }


    /**
     * Takes its own ToastInterface named toast, so OK calls that object and ignores the shared
     * field. The map otherwise matches the six-argument BaseActivity overload.
     */
    public void getToastDialog(BaseActivity _mActivity, String title, String content, String ok, String cancel, int okColor, ToastInterface toast) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("title", title);
        hashMap.put("content", content);
        hashMap.put("cancel", cancel);
        hashMap.put("ok", ok);
        hashMap.put("okColor", okColor);
        WarningDialog warningDialog = new WarningDialog(_mActivity, hashMap);
        new XPopup.Builder(_mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                if (toast != null) {
                    toast.onClick();
                }
            }

            @Override
            public void onWaringCancel() {

            }
        });
    }

    /**
     * Puts a fixed title, the caller's content, View.GONE as an Integer under both cancel and
     * gone, and an empty String under ok. Both listener methods are empty, so pressing OK on this
     * dialog triggers no callback from this class.
     */
    public void getToastDialog(BaseActivity _mActivity, String content) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("title", "温馨提示");
        hashMap.put("content", content);
        hashMap.put("cancel", View.GONE);
        hashMap.put("gone", View.GONE);
        hashMap.put("ok", "");
        WarningDialog warningDialog = new WarningDialog(_mActivity, hashMap);
        new XPopup.Builder(_mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {

            }

            @Override
            public void onWaringCancel() {

            }
        });
    }

    /**
     * Fixed title with the caller's content. The callback comes from the toast parameter, so
     * several dialogs shown this way each keep their own action instead of sharing whatever the
     * field holds at click time.
     */
    public void showToastDialog(BaseActivity _mActivity, String content, ToastInterface toast) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("title", "温馨提示");
        hashMap.put("content", content);
        WarningDialog warningDialog = new WarningDialog(_mActivity, hashMap);
        new XPopup.Builder(_mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                // Null is allowed here; OK then does nothing from this class.
                if (toast != null) {
                    toast.onClick();
                }
            }

            @Override
            public void onWaringCancel() {

            }
        });
    }

    /**
     * Fixed title, content and OK label. OK starts NoRealNameActivity with the same activity
     * through its static startActivity instead of calling any ToastInterface, and no colour keys
     * are put.
     */
    public void showRealNameDialog(final BaseActivity mActivity) {
        final HashMap<String, Object> mWarnHash = new HashMap<String, Object>();
        mWarnHash.put("title", "提示");
        mWarnHash.put("content", "您当前没有发布权限,请先完成实名认证。");
        mWarnHash.put("ok", "去认证");
        WarningDialog warningDialog = new WarningDialog(mActivity, mWarnHash);
        new XPopup.Builder(mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                // mActivity is captured by the anonymous listener, so the activity passed in is
                // the one used to launch the screen, even if the press comes much later.
                NoRealNameActivity.startActivity(mActivity);
            }

            @Override
            public void onWaringCancel() {

            }
        });
    }

    /**
     * FragmentActivity twin of the method above, with the same fixed map. OK passes this
     * FragmentActivity to NoRealNameActivity.startActivity.
     */
    public void showRealNameDialog(final FragmentActivity mActivity) {
        final HashMap<String, Object> mWarnHash = new HashMap<String, Object>();
        mWarnHash.put("title", "提示");
        mWarnHash.put("content", "您当前没有发布权限,请先完成实名认证。");
        mWarnHash.put("ok", "去认证");
        WarningDialog warningDialog = new WarningDialog(mActivity, mWarnHash);
        new XPopup.Builder(mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                NoRealNameActivity.startActivity(mActivity);
            }

            @Override
            public void onWaringCancel() {

            }
        });
    }

    /**
     * Fixed title and confirmation content. OK runs the toastInterface parameter, which hides the
     * field, so the caller supplies the action to run on confirm and null makes the confirmation
     * do nothing.
     */
    public void closeAccount(BaseActivity _mActivity, ToastInterface toastInterface) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("title", "温馨提示");
        hashMap.put("content", "确定是否注销账号？");
        WarningDialog warningDialog = new WarningDialog(_mActivity, hashMap);
        new XPopup.Builder(_mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                // Refers to the parameter; the field of the same name is only reachable here as
                // this.toastInterface.
                if (toastInterface != null) {
                    toastInterface.onClick();
                }
            }

            @Override
            public void onWaringCancel() {

            }
        });
    }

    /**
     * Same shape as closeAccount with different fixed content. The parameter callback again takes
     * the place of the shared field.
     */
    public void closeAccountToast(BaseActivity _mActivity, ToastInterface toastInterface) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("title", "温馨提示");
        hashMap.put("content", "注销");
        WarningDialog warningDialog = new WarningDialog(_mActivity, hashMap);
        new XPopup.Builder(_mActivity)
                .asCustom(warningDialog)
                .show();
        warningDialog.setWarningClickListener(new WarningDialog.OnWarningClickListener() {
            @Override
            public void onWarningOk() {
                if (toastInterface != null) {
                    toastInterface.onClick();
                }
            }

            @Override
            public void onWaringCancel() {

            }
        });
    }


    /**
     * Stores the callback on the shared instance. From then on, every OK press in a field-based
     * dialog calls this object, including dialogs already on screen. Pass null to stop those
     * callbacks.
     */
    public void setToastDialogUtils(ToastInterface toastInterface) {
        this.toastInterface = toastInterface;
    }
}
