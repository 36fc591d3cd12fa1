/*
 * Minimal Binder that answers one custom transaction with a string, laid out like an AIDL stub.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class FakeServiceStub extends Binder implements IInterface {
    /**
     * Callers must write this token before the custom call, since enforceInterface checks it.
     */
    private static final String DESCRIPTOR = "com.v1.mobile.IFakeServiceBinder";


    public FakeServiceStub(){
        this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * The only custom code; FIRST_CALL_TRANSACTION is the lowest code available for user calls.
     */
    static final int TRANSACTION_CS_METHOD = FIRST_CALL_TRANSACTION;

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch(code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_CS_METHOD: {
                data.enforceInterface(DESCRIPTOR);

                // Replies with FakeService's simple class name, whatever the runtime subclass.
                String result = FakeService.class.getSimpleName();

                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            default: {
                // Any other code goes to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
