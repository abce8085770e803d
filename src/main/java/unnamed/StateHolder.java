/*
 * Applies a new state to a shared BandwidthMeterState under its monitor and, for states other than
 * 0, 1 and 8, restarts the measurement period.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;

public final class StateHolder
{

    public final BandwidthMeterState controller;

    public StateHolder(BandwidthMeterState controller)
    {
        this.controller = controller;
    }

    public final void setState(int i)
    {
        BandwidthMeterState ctrl = controller;
        synchronized(ctrl)
        {
            // Changes apply only while the state is 0 or forced is set, and repeating the current
            // state does nothing.
            if(ctrl.state == 0 || ctrl.forced)
            {
                if(ctrl.state != i)
                {
                    ctrl.state = i;
                    // States 0, 1 and 8 are stored without recomputing or resetting anything.
                    if(i != 1 && i != 0 && i != 8)
                    {
                        ctrl.stateValue = ctrl.computeStateValue(i);
                        // getClass throws NullPointerException if clock is null; the time itself
                        // comes from SystemClock.
                        ctrl.clock.getClass();
                        long l = SystemClock.elapsedRealtime();
                        int j;
                        // Example: startTime 1000, now 3500 and count 2 record 2500 ms, while
                        // count 0 records 0.
                        if(ctrl.count > 0)
                        {
                            j = (int)(l - ctrl.startTime);
                        } else
                        {
                            j = 0;
                        }
                        ctrl.record(ctrl.activeTime, j, ctrl.stateValue);
                        ctrl.startTime = l;
                        ctrl.activeTime = 0L;
                        ctrl.pendingBytes = 0L;
                        ctrl.pendingTime = 0L;
                        // Reset the sample window
                        SampleWindow window = ctrl.window;
                        ((ArrayList)window.samples).clear();
                        window.sortOrder = -1;
                        window.nextIndex = 0;
                        window.total = 0;
                    }
                }
            }
        }
    }
}
