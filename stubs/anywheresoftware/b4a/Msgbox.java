// Stand-in for B4A's Msgbox: modal dialogs. The caller waits in a nested message loop until a
// button of the dialog is clicked (or the dialog is dismissed), then gets the button's value.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing = false;
	private static Dialog visible;
	private static boolean closed;
	private static int result;

	public static DialogInterface.OnClickListener answer() {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				result = which;
				closed = true;
			}
		};
	}

	public static int showAndWait(Dialog dialog) {
		Dialog outer = visible;
		visible = dialog;
		closed = false;
		result = DialogInterface.BUTTON_NEUTRAL; // no button clicked counts as cancel
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				closed = true;
			}
		});
		dialog.show();
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue queue = Looper.myQueue();
			while (!closed) {
				Message msg = (Message) next.invoke(queue);
				if (msg == null)
					break;
				msg.getTarget().dispatchMessage(msg);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		if (dialog.isShowing())
			dialog.dismiss();
		visible = outer;
		closed = false;
		return result;
	}

	public static void dismiss(boolean onPause) {
		if (visible != null && visible.isShowing()) {
			isDismissing = true;
			visible.dismiss();
		}
	}
}
