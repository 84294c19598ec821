// Stand-in for MVVMHabit (me.goldze.mvvmhabit), not served: the base of the data layers that a
// BaseViewModel is typed with.
package me.goldze.mvvmhabit.base;

public class BaseModel {
}
