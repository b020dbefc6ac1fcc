package p5

enum class SortField { NAME, CREDIT, GRADE }
