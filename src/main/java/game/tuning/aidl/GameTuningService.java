/*
 * Defines a Binder interface for sending CPU, GPU and memory level requests, a status query and an
 * on/off switch to a service running in another process. Callers turn an IBinder into the
 * interface with Stub.asInterface. It returns the local object when the binder lives in this
 * process and otherwise wraps the binder in Proxy. Each Proxy method writes the interface token
 * and its arguments into a pooled Parcel and sends them under that method's transaction code. It
 * then rethrows any exception the remote side reported and reads one int back as the result. The
 * transaction codes and the argument order must match what the serving side reads.
 */
package game.tuning.aidl;

import android.os.RemoteException;

public interface GameTuningService extends android.os.IInterface {

    int setCpuLevel(int level) throws RemoteException;

    int setGpuLevel(int level) throws RemoteException;

    int setMemoryLevel(int level) throws RemoteException;

    int getStatus() throws RemoteException;

    public int setTuningEnabled(boolean enabled) throws RemoteException;

    public static abstract class Stub extends android.os.Binder implements GameTuningService {
        /**
         * Written as the first token of every request and used to look up a local implementation;
         * the serving side checks it, so it must equal the remote interface name exactly.
         */
        private static final String DESCRIPTOR = "com.enhance.gameservice.IGameTuningService";

        /**
         * Returns null for a null binder, so callers must check the result before calling through
         * it.
         */
        public static GameTuningService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface gives a non-null object only when the binder was created in this
            // process; calls then go straight to that object with no Parcel marshalling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof GameTuningService))) {
                return ((GameTuningService) iin);
            }
            return new GameTuningService.Stub.Proxy(obj);
        }

        private static class Proxy implements GameTuningService {
            private android.os.IBinder remote;

            Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public int setCpuLevel(int level) throws RemoteException {
                // Both Parcels come from a shared pool and go back in the finally block, so they
                // are recycled even when transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(level);
                    remote.transact(Stub.TRANSACTION_setCpuLevel, _data, _reply, 0);
                    // readException throws here any exception the remote method reported, before
                    // the int result is read; the reply has to be read in the same order the
                    // server wrote it.
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setGpuLevel(int level) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(level);
                    remote.transact(Stub.TRANSACTION_setGpuLevel, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setMemoryLevel(int level) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(level);
                    remote.transact(Stub.TRANSACTION_setMemoryLevel, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getStatus() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments follow the token, so the request carries only the descriptor.
                    remote.transact(Stub.TRANSACTION_getStatus, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setTuningEnabled(boolean enabled) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The flag travels as an int, 1 for true and 0 for false, so the server must
                    // read an int at this position.
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(Stub.TRANSACTION_setTuningEnabled, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Codes are consecutive offsets from FIRST_CALL_TRANSACTION in method order; changing an
         * offset or reordering these would make the proxy invoke a different method on the
         * service.
         */
        static final int TRANSACTION_setCpuLevel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_setGpuLevel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_setMemoryLevel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_setTuningEnabled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    }
}
