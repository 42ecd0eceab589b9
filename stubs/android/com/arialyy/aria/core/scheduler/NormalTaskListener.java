/* Stand-in for Aria's NormalTaskListener (missing from the served Aria 3.8.16 jar): the base of
   the "<Class>$$DownloadListenerProxy" classes. Aria 3.8.16's TaskSchedulers loads that proxy by
   name, casts it to ISchedulerListener and NormalTaskListenerInterface, which AptNormalTaskListener
   implements, so the proxies' onTaskComplete is reached. */
package com.arialyy.aria.core.scheduler;

import com.arialyy.aria.core.task.ITask;

public class NormalTaskListener<TASK extends ITask> extends AptNormalTaskListener<TASK> {
}
