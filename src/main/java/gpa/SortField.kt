/*
 * The fields the GPA list can be ordered by.
 */
package gpa

enum class SortField { NAME, CREDIT, GRADE }
