/*
 * Parcelable holder of a result-receiver binder. Writing creates a LocalReceiverStub on first use,
 * whose incoming transactions call this object's onResult, and writes that stub's binder. Reading
 * resolves the binder to the local ResultReceiver when it lives in this process, and otherwise
 * wraps it in a proxy.
 */
package result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiverWrapper implements Parcelable {

	public ResultReceiver receiver;

	/**
	 * Does nothing by default; subclasses override it to receive the results that
	 * LocalReceiverStub routes here.
	 */
	public void onResult(final int resultCode, final Bundle resultData) {}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(final Parcel out, final int flags) {
		// The lock ensures concurrent writes share one lazily created stub.
		synchronized (this) {
			if (this.receiver == null) {
				this.receiver = new LocalReceiverStub();
			}

			out.writeStrongBinder(this.receiver.asBinder());
		}
	}

	public static final Creator<ResultReceiverWrapper>
		CREATOR = new Creator<ResultReceiverWrapper>() {

		@Override
		public ResultReceiverWrapper createFromParcel(final Parcel in) {
			return new ResultReceiverWrapper(in);
		}

		@Override
		public ResultReceiverWrapper[] newArray(final int size) {
			return new ResultReceiverWrapper[size];
		}
	};

	public ResultReceiverWrapper(final Parcel in) {
		final IBinder binder = in.readStrongBinder();
		// A parcel that carries a null binder yields a wrapper with no receiver.
		if (binder == null) {
			this.receiver = null;
		} else {
			final IInterface local = binder.queryLocalInterface(ResultReceiver.INTERFACE_NAME);
			this.receiver = (local != null && local instanceof ResultReceiver) ?
				(ResultReceiver) local : new ResultReceiver.ResultReceiverStub.ResultReceiverProxy(binder);
		}
	}

	/**
	 * Holds a reference to its enclosing wrapper, so transaction 1 on this stub reaches that
	 * wrapper's onResult.
	 */
	public final class LocalReceiverStub extends ResultReceiver.ResultReceiverStub {

		// Receives the results delivered to this stub
		final ResultReceiverWrapper wrapper = ResultReceiverWrapper.this;
	}
}
