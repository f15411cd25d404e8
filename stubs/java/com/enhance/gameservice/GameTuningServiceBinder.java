package com.enhance.gameservice;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the device's game tuning service (no such device here): it serves the five calls
 * of game.tuning.aidl.GameTuningService, keeping each level it is set to and answering it;
 * getStatus answers 1 while tuning is enabled, else 0.
 */
public class GameTuningServiceBinder extends Binder {
    static final String DESCRIPTOR = "com.enhance.gameservice.IGameTuningService";
    private int cpuLevel;
    private int gpuLevel;
    private int memoryLevel;
    private boolean tuningEnabled;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        int call = code - FIRST_CALL_TRANSACTION;
        if (call < 0 || call > 4) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        int answer;
        if (call == 0) {
            answer = cpuLevel = data.readInt();
        } else if (call == 1) {
            answer = gpuLevel = data.readInt();
        } else if (call == 2) {
            answer = memoryLevel = data.readInt();
        } else {
            if (call == 4) {
                tuningEnabled = data.readInt() != 0;
            }
            answer = tuningEnabled ? 1 : 0;
        }
        reply.writeNoException();
        reply.writeInt(answer);
        return true;
    }
}
