// Stand-in for androidx.core.view: window insets.
package androidx.core.view

class c0_2
