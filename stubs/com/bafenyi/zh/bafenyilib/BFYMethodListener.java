// Stand-in for the maker's SDK callback interfaces (com.bafenyi.zh.bafenyilib.BFYMethodListener).
package com.bafenyi.zh.bafenyilib;

import com.bafenyi.zh.bafenyilib.util.Enum;

/** Callbacks of BFYMethod. */
public class BFYMethodListener {

    public interface GetUpdateResult {
        void onResult(Enum.ShowUpdateType type);
    }

    public interface ITenseCityCallback {
        void onShowResult(boolean success, boolean show, String title, String imageUrl);
    }
}
