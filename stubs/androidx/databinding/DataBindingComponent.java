/*
 * Stand-in for the interface the data-binding compiler generates into every app that uses data
 * binding (the runtime library refers to it but does not ship it). The app's binding adapters
 * are all static, so the generated interface has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
