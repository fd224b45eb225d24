/*
 * Lists command strings. Each constant carries its literal text in str.
 */
package top.taltarix.engrave.tool

/**
 * 机器指令
 * @property str String
 * @constructor
 */
enum class Order(val str :String) {
    GETSTATE("{GetState}"),GETUID("{GetUID}"),GETVERSION("{GetVer}"),NONE("NONE"),MARKDATA("{MarkData}"),DATAEND("{DataEnd}"),
    PREVIEW("{Preview}"),UPDATEDATA("{UpdataData}"),STARTWORK("{StartWork}"),STOPWORK("{StopWork}"),GETINFO("{GetInfo}"),UPDATESTART("{UpdataStart}"),
    /**
     * STARTPARAM holds a %p placeholder between its start and stop tags, so its str is a template
     * rather than a finished command.
     */
    INIT("{Initialize}"),STARTPARAM("{StartParam}%p{StopParam}"),FocusUp("{FocusUp}"),FocusDown("{FocusDown}"),FocusAuto("{FocusAuto}"),FocusSet("{FocusSet}"),FocusStop("{FocusStop}"),
    WaitTriOn("{WaitTri:1,}"),WaitTriOff("{WaitTri:0,}"),MarkDone("{MarkDone}")
}
