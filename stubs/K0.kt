// Stand-in for the network stack's package K0: the target of a read, run by the read task.
package K0

fun interface j_2 : Runnable
