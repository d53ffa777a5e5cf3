package cn.uc.gamesdk.exception;

/**
 * Stand-in for the SDK's exception: init was given no Activity.
 */
public class AliLackActivityException extends Exception {
}
