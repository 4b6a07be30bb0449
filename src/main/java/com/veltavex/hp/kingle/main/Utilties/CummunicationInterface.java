/*
 * Callbacks that pass an int fragment number, with or without a Bundle, to the implementer.
 */
package com.veltavex.hp.kingle.main.Utilties;

import android.os.Bundle;

public interface CummunicationInterface {
    void getFragmentBundle(int fragmentNumber, Bundle bundle);
    void onButtonClicked(int fragmentNumber);
}
