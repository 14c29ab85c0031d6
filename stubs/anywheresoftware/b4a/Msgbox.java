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
	private static Wait current;

	private static class Wait {
		final Dialog dialog;
		boolean closed;
		int result = DialogInterface.BUTTON_NEUTRAL; // no button clicked counts as cancel

		Wait(Dialog dialog) {
			this.dialog = dialog;
		}
	}

	public static DialogInterface.OnClickListener answer() {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (current != null && current.dialog == dialog) {
					current.result = which;
					current.closed = true;
				}
			}
		};
	}

	public static int showAndWait(Dialog dialog) {
		Wait outer = current;
		final Wait w = current = new Wait(dialog);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				w.closed = true;
			}
		});
		dialog.show();
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue queue = Looper.myQueue();
			while (!w.closed) {
				Message msg = (Message) next.invoke(queue);
				if (msg == null)
					break;
				msg.getTarget().dispatchMessage(msg);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			current = outer;
		}
		if (dialog.isShowing())
			dialog.dismiss();
		return w.result;
	}

	public static void dismiss(boolean onPause) {
		if (current != null && current.dialog.isShowing()) {
			isDismissing = true;
			current.dialog.dismiss();
		}
	}
}
