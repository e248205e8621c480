// Stand-in for the BeeCloud payment SDK (not on Maven Central): base of every request result.
package cn.beecloud.async;

public class BCResult {
}
