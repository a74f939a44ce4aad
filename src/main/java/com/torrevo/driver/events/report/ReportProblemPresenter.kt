/*
 * Builds the report-problem screen data from string resources and broadcasts it, and passes a
 * chosen problem to the issue reporter.
 */
package com.torrevo.driver.events.report

import android.content.Context
import com.torrevo.driver.R
import com.torrevo.driver.events.Broadcaster
import com.torrevo.driver.model.ReportProblem
import com.torrevo.driver.model.repository.DriverIssueReporter

class ReportProblemPresenter(private val model: DriverIssueReporter) :
    Broadcaster<ReportProblem>() {

    fun loadProblemGroups(context: Context) {
        val groups = context.resources.getStringArray(R.array.report_problem_group_names).toList()

        val problems = ArrayList<List<String>>()
        problems.add(context.resources.getStringArray(R.array.report_problem_problems_list1).toList())
        problems.add(context.resources.getStringArray(R.array.report_problem_problems_list2).toList())

        // LinkedHashMap keeps the groups in resource order, and group i is paired with problem
        // list i, so the group-name array may hold at most two entries.
        val data = LinkedHashMap<String, List<String>>()
        (0 until groups.size).forEach { id -> data[groups[id]] = problems[id] }

        notifyNext(ReportProblem.Builder().problems(data).build())
    }

    fun submitProblem(problem: String) {
        model.reportDriverIssue(problem)
    }
}
