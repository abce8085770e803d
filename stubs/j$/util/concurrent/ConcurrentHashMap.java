/*
 * Stands in for the desugared Java library that Android's build adds to an app (package j$), which
 * no registry here serves: the JDK's own map does the work.
 */
package j$.util.concurrent;

public class ConcurrentHashMap<K, V> extends java.util.concurrent.ConcurrentHashMap<K, V> {
}
