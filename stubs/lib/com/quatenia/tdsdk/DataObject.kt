// Stand-in for the TD SDK's DataObject, which the first commit lacks: one collected value, as
// stored by DataCollectorService and sent by DataSenderService.
package com.quatenia.tdsdk

internal class DataObject(var date: String, var name: String, var value: String?)
