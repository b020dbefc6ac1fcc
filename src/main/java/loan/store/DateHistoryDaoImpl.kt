package loan.store

class DateHistoryDaoImpl : Marker
