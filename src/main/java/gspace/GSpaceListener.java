package gspace;

/** Events of the misc SDK's GSpace (OkSpin) orders. */
public interface GSpaceListener {
    void onEvent(String event);
}
