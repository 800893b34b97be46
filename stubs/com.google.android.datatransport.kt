// Stand-in for datatransport's job service: a plain JobService whose job goes on until it is
// finished.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.app.job.JobParameters
import android.app.job.JobService

class JobInfoSchedulerService : JobService() {
    /**
     * Here the job does no work and is never finished, unlike datatransport's service, which runs
     * its upload and then calls jobFinished.
     */
    override fun onStartJob(params: JobParameters) = true

    override fun onStopJob(params: JobParameters) = false
}
