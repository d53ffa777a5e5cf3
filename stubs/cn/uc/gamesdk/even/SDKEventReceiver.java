package cn.uc.gamesdk.even;

/**
 * Stand-in for the SDK's event receiver: the SDK stand-in sends its events to the subclasses'
 * methods marked @Subscribe.
 */
public abstract class SDKEventReceiver {
}
