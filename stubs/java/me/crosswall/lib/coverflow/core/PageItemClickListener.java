// Stand-in for the coverflow library (me.crosswall.lib:coverflow), which no registry here serves:
// only the member that the app calls.
package me.crosswall.lib.coverflow.core;

public interface PageItemClickListener {
    void onTouch();
}
