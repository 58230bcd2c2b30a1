package app.util.common;

import android.content.Context;

import com.talriza.nol.ywo.R;

/**
 * Pulse zones and texts per measuring state: 1 regular, 2 sleep, 3 exercise, 4 recovery (other
 * values are treated as regular).
 * Normal zones (inclusive): regular 60..100, sleep 45..90, exercise 60..120, recovery 90..160 bpm.
 */
public class PulseHelper {

    /**
     * LOW, HIGH and BASE are indexed by index(type); keep their four entries in state order.
     */
    public static final int[] LOW = {60, 45, 60, 90};
    public static final int[] HIGH = {100, 90, 120, 160};
    /** A typical rate inside each state's normal zone. */
    public static final int[] BASE = {70, 60, 90, 120};

    /** Index 0..3 of the state; unknown states read as regular. */
    public static int index(int type) {
        // For example, 0, 5 or -1 all give 0, which is regular.
        return type >= 1 && type <= 4 ? type - 1 : 0;
    }

    /** 1 slow (below the zone), 2 normal (inside it), 3 fast (above it). */
    public static int getHealthLevel(int rate, int type) {
        int i = index(type);
        // Bounds are inclusive: in sleep, both 45 and 90 count as normal.
        if (rate < LOW[i]) {
            return 1;
        }
        if (rate > HIGH[i]) {
            return 3;
        }
        return 2;
    }

    /** A typical rate of the state: 70, 60, 90, 120 bpm. */
    public static int getBaseValue(int type) {
        return BASE[index(type)];
    }

    /**
     * Pressure base of the state: its zone's upper bound x 3.5 (350, 315, 420, 560). The detail
     * screen reads a fast rate as high pressure when rate / base > 0.3, that is above 105, 94.5, 126
     * and 168 bpm, and as low pressure just above the zone (101..105, 91..94, 121..126, 161..168).
     */
    public static int getPressureBase(int type) {
        // Multiplying first keeps the half: 7 / 2 alone is 3 in int maths, which would give 270
        // instead of 315 for sleep.
        return HIGH[index(type)] * 7 / 2;
    }

    /** The state's name. */
    public static String getPulseTypeName(Context context, int type) {
        // Same order as the zones: indexes 2 and 3 use run_state and sport_state.
        int[] names = {R.string.regular_state, R.string.sleep_state, R.string.run_state, R.string.sport_state};
        return context.getString(names[index(type)]);
    }

    /** The state as a phrase placed before the rate ("常规状态下" ...). */
    public static String getPulseTypeTip(Context context, int type) {
        int[] tips = {R.string.helper_pulse_tip_regular, R.string.helper_pulse_tip_sleep,
                R.string.helper_pulse_tip_exercise, R.string.helper_pulse_tip_recovery};
        return context.getString(tips[index(type)]);
    }

    /** What a normal rate in this state is, in a few sentences. */
    public static String getPulseTypeDes(Context context, int type) {
        int[] des = {R.string.helper_pulse_des_regular, R.string.helper_pulse_des_sleep,
                R.string.helper_pulse_des_exercise, R.string.helper_pulse_des_recovery};
        return context.getString(des[index(type)]);
    }
}
