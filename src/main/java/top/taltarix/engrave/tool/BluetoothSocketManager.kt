/*
 * Wraps one Bluetooth socket in a request/response protocol: commands are written on an IO thread,
 * and a single background reader turns incoming bytes into strings delivered on the main thread.
 * Each request installs nowListener, which then receives either a reply or an error from the
 * reader, from a 5-second timeout, or from a failed write; update and mark listeners take
 * precedence when set. batch chains commands by sending the next one from inside the previous
 * reply. The two file uploads run three steps: a start command, the raw file bytes with progress,
 * then DATAEND. lastOrder, set on every send, tells each reply handler which command it answers,
 * and replies only arrive while startListener's reader runs.
 */
package top.taltarix.engrave.tool

import android.bluetooth.BluetoothSocket
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.FileInputStream
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import top.taltarix.engrave.bean.bluetooth.DataEnd
import top.taltarix.engrave.bean.bluetooth.Result
import top.taltarix.engrave.ui.main.SingleMainActivity

class BluetoothSocketManager(val activity: SingleMainActivity, var socket: BluetoothSocket) {
    var listenerDisposable: Disposable? = null
    var timerDisposable: Disposable? = null
    /**
     * Setting true drops the pending callback, so a reply or timeout that arrives later reaches no
     * one; request and batch reset it to false before installing their own callback.
     */
    var cancel: Boolean = false
        set(value) {
            field = value
            if (value) {
                nowListener = null
            }
        }
    /**
     * Setting true drops the pending callback, makes sendByteData throw
     * BluetoothUserCancelException after its current chunk, and makes both upload handlers skip
     * error callbacks.
     */
    var stopSendData: Boolean = false
        set(value) {
            field = value
            if (value) {
                nowListener = null
            }
        }
    /**
     * Replies carry no command id, so batch and the upload handlers attribute each reply to
     * whichever command was sent last.
     */
    var lastOrder = Order.NONE

    var receiveData = true
    var batchReceiveData = true

    /**
     * The single outstanding reply callback, called as (reply, null) or (null, error); each new
     * request, batch or upload overwrites it, so only one exchange can be pending at a time.
     */
    var nowListener: ((String?,Throwable?)->Unit)? = null
    var updateListener: ((String?,Throwable?)->Unit)? = null
    var markListener: ((String?,Throwable?)->Unit)? = null
    var deviceData:String? = null
    /**
     * 把bytes前length个字节从第一个非0字节开始变成字符串
     */
    private fun parse(bytes: ByteArray, length: Int): String? {
        // The `it <= length` test can select index == length, which the next check rejects, so a
        // read whose bytes are all zero gives null. Example: bytes 0,0,'{',… with length 5 give
        // index 2 and decode 3 bytes. A read of -1 at end of stream matches no index and also
        // gives null.
        val index = bytes.indices.firstOrNull { it <= length && bytes[it] != 0.toByte() } ?: -1
        if (index != -1 && index < length) {
            val charset = Charset.forName("UTF8")
            return String(bytes, index, length - index, charset)
        }
        return null
    }


    fun stopListener(){
        if (listenerDisposable != null && !listenerDisposable!!.isDisposed) {
            listenerDisposable!!.dispose()
            // Clearing the field lets a later startListener call create a new reader.
            listenerDisposable = null
        }
    }
    fun startListener() {
        // The connect starts listening and the connected-device observer asks again: one reader
        // only, so stopListener ends all listening.
        if (listenerDisposable?.isDisposed == false) return
        // Blocks on the IO thread reading at most 100 bytes per call; strings starting with
        // {"online are skipped, and any exception, including a null parse, ends the loop and is
        // reported unless the subscription is already disposed.
        val observable = Observable.create<String> {
            try {
                val inputStream = socket.inputStream

                Logger.d("成功开启监听")
                while (true) {
                    val temp = ByteArray(100)
                    val size = inputStream.read(temp)
                    val result =
                        parse(temp, size) ?: throw BluetoothParseException("数据解析失败")
                    if (result.trim().startsWith("{\"online")) continue
                    it.onNext(result)
                }

            } catch (e: Exception) {
                if (!it.isDisposed) it.onError(e)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        listenerDisposable = observable.subscribe(
            {
                // Any incoming string cancels the pending timeout, even one routed to the update
                // or mark listener below.
                if(timerDisposable!=null&& !timerDisposable!!.isDisposed) timerDisposable!!.dispose()
                Logger.d("监听到数据:$it")
                // When updateListener is set, strings without "update" are dropped and nowListener
                // is not called; markListener works the same way when only it is set; nowListener
                // is used only when both are null.
                if (updateListener != null) {
                    if (it.indexOf("update") != -1) {
                        updateListener!!(it,null)
                    }  // 如果是更新界面的话
                } else if (markListener != null) {
                    if (it.indexOf("mark") != -1) {
                        markListener!!(it,null)
                    }
                } else {
                    nowListener?.let {lis->
                        lis(it,null)
                    }
                }

            },
            {
                // Read errors reach only nowListener. After onError the subscription counts as
                // disposed, so a later startListener call opens a new reader.
                Logger.d("监听到数据错误:$it")
                nowListener?.also{lis->
                    lis(null,it)
                }

            })
    }

    /**
     * If nothing arrives within 5 seconds, the pending callback gets BluetoothTimeoutException and
     * is cleared, so a late reply reaches nobody.
     */
    private fun timer(){
        timerDisposable?.dispose()
        val timerObservable = Observable.timer(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        timerDisposable = timerObservable.subscribe(){
            nowListener?.also{
                it(null,BluetoothTimeoutException("连接超时"))
                nowListener = null
            }
        }
    }
    private fun send(order: Order, param: String = "") {
        lastOrder = order
        val observable = Observable.create<Boolean> {
            try {
                var str = order.str
                // Only STARTPARAM replaces %p with param; every other order ignores param.
                if (order.equals(Order.STARTPARAM)) str = str.replace("%p", param)
                Logger.d("发送指令数据:$str")
                val bytes = str.toByteArray()
                // The timeout starts before the write, so a reply that comes back at once still
                // finds and cancels it. Each send cancels the previous timeout.
                timer()
                socket!!.outputStream.write(bytes)
                socket!!.outputStream.flush()
            } catch (e: Exception) {
                // A failed write cancels the timeout so the callback is not called a second time
                // with a timeout error.
                timerDisposable?.dispose()
                Logger.d("什么错误了" + e)
                it.onError(e)
            }

        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({
            Logger.d("发送数据成功")

        },

            {

                // Write failures reach the pending callback wrapped in BluetoothSendException with
                // the original cause.
                nowListener?.also{l->
                    Logger.d(l)
                    l(null,BluetoothSendException("",it))
                }

            })
    }

    fun request(order: Order, listener: (String?,Throwable?) -> Unit) {
        cancel = false
        nowListener = { res,err->
            listener(res,err)
        }
        send(order)
    }

    /**
     * Same as the one-argument request, but passes param to send, where STARTPARAM replaces %p
     * with it.
     */
    fun request(order: Order, param: String, listener: (String?,Throwable?) -> Unit) {
        cancel = false
        nowListener = { res,err->
            listener(res,err)
        }
        send(order, param)
    }

    /**
     * orders must be non-empty, since orders[0] is sent first. Example with [A, B]: A's reply is
     * stored under A.str and B is sent; B's reply has index 1 == size-1, so listener gets both
     * entries. On an error the listener gets the entries collected so far. If an order repeats,
     * indexOf returns its first position, and the chain continues after that position.
     */
    fun batch(orders: Array<Order>, listener: (HashMap<String,String>,Throwable?) -> Unit) {
        cancel = false
        val map = HashMap<String,String>()
        nowListener = { str, throwable ->
            if (throwable!=null) {
                //出错
                Logger.d("批量请求失败了:$throwable")
                nowListener = null
                listener(map,throwable)
            } else {
                var index = orders.indexOf(lastOrder)
                val key = lastOrder.str
                map[key] = str!!
                if (index == orders.size - 1) {
                    Logger.d("完成请求:$map")
                    listener(map,null)
                } else {
                    Logger.d("继续下一个请求:${orders[index + 1]}")
                    send(orders[index + 1])
                }
            }
        }
        send(orders[0])
    }

    fun sendData(filePath: String, listener: (String?,Throwable?,Int?) -> Unit) {
        stopSendData = false
        // Flow: MARKDATA is sent; a Result reply with re == 1 starts streaming the file with
        // progress as the third argument; 1 second after the stream finishes, DATAEND is sent; a
        // DataEnd reply with a non-zero hex length completes with listener(res, null, null).
        nowListener = l@{ res,err ->

                try {
                    if (err!=null) throw err
                    if (lastOrder.equals(Order.MARKDATA)) {
                        // 如果上一个指令是MARKDATA，则继续发送文件，如果失败则打断
                        val parseResult = Result.fromJson(res)
                            ?: throw BluetoothParseException("数据解析失败")
                        if (parseResult.re != 1) throw BluetoothSendException("数据发送失败")
                        val sendResult = sendByteData(filePath,listener)

                        // 开始发送之后
                        val observable = sendResult.flatMap {
                            Observable.timer(1, TimeUnit.SECONDS)
                        }.observeOn(AndroidSchedulers.mainThread())
                        observable .subscribe({
                            send(Order.DATAEND)
                        },
                            {
                                if (!stopSendData)
                                listener(null,it,null)
                            })

                    } else if (lastOrder == Order.DATAEND) {
                        // 如果是dataend 结束的话，验证上次
                        val result = DataEnd.fromJson(res)

                        // dataLength is hex, e.g. "1F4" gives 500; a value that is not hex throws
                        // NumberFormatException, which the catch below reports like a parse
                        // failure.
                        if (result != null && result.dataLength.toLong(16) != 0L) {
                            if (stopSendData) {
                                return@l
                            }
                            listener(res,null,null)
                        } else throw BluetoothParseException("数据解析失败")
                    }
                } catch (e: Exception) {
                    if (stopSendData) {
                        return@l
                    }
                    listener(null,e,null)
                }



        }
        send(Order.MARKDATA)
    }

    /**
     * Same three-step exchange as sendData, but it opens with UPDATEDATA and also requires the
     * length reported by the device to equal the local file size.
     */
    fun sendUpdateData(filePath: String, listener: (String?,Throwable?,Int?) -> Unit) {
        stopSendData = false
        nowListener = l@{ res,err ->

                try {
                    if(err!=null) throw err
                    if (lastOrder.equals(Order.UPDATEDATA)) {
                        // 如果上一个指令是UPDATEDATA，则继续发送文件，如果失败则打断
                        val parseResult = Result.fromJson(res)
                            ?: throw BluetoothParseException("数据解析失败")
                        if (parseResult.re != 1) throw BluetoothSendException("数据发送失败")
                        val sendResult = sendByteData(filePath,listener)

                        // 开始发送之后

                        val observable = sendResult.flatMap {
                            Observable.timer(1, TimeUnit.SECONDS)
                        }.observeOn(AndroidSchedulers.mainThread())
                        observable .subscribe({
                            send(Order.DATAEND)
                        },
                            {
                                if (!stopSendData)
                                    listener(null,it,null)
                            })

                    } else if (lastOrder == Order.DATAEND) {
                        // 如果是dataend 结束的话，验证上次
                        val result = DataEnd.fromJson(res)

                        if (result != null && result.dataLength.toLong(16) != 0L) {
                            if (stopSendData) {
                                return@l
                            }

                            // Example: the device reports "400", which is 1024 in decimal, and the
                            // local file has 1024 available bytes, so the upload succeeds; any
                            // mismatch is reported as BluetoothDataException.
                            if(checkDataSize(result.dataLength.toLong(16),filePath))
                            listener(res,null,null)
                            else listener(null,BluetoothDataException("数据有丢包"),null)
                        } else throw BluetoothParseException("数据解析失败")
                    }
                } catch (e: Exception) {
                    if (stopSendData) {
                        return@l
                    }
                    listener(null,e,null)
                }



        }
        send(Order.UPDATEDATA)
    }
    /**
     * Uses available() of a fresh FileInputStream as the file size; an empty file never matches.
     */
    private fun checkDataSize(deviceSize:Long,filePath: String):Boolean{
        val inputStream = FileInputStream(filePath)
        val available = inputStream.available().toLong()
        inputStream.close()
        return available!=0L&&deviceSize==available
    }
    /**
     * Writes the file in 400-byte chunks. Example with a 1000-byte file: progress goes 40, 80,
     * 100, each value posted to the main thread. An empty file hits -1 at once, so no progress is
     * reported and true is emitted right away. The cancel flag is checked only after a chunk is
     * written.
     */
    private fun sendByteData(path: String,listener: (String?,Throwable?,Int?) -> Unit):Observable<Boolean>{
        val observable = Observable.create<Boolean> {
            var inputStream: FileInputStream? = null
            try {
                Logger.d("发送文件:$path")
                inputStream = FileInputStream(path)
                val temp = ByteArray(400)
                var sum = 0
                val available = inputStream.available()
                while (true) {
                    val number = inputStream.read(temp)
                    if (number == -1) break
                    sum += number
                    socket.outputStream.write(temp, 0, number)
                    socket.outputStream.flush()
                    val progress = ((sum.toFloat() / available) * 100).toInt()
                    if (stopSendData) {
                        throw BluetoothUserCancelException()
                    }
                    val progressObservable = Observable.just(progress)
                        .observeOn(AndroidSchedulers.mainThread())
                    progressObservable.subscribe {
                        Logger.d("发送进度了")
                        listener(null,null,it)
                    }
                }

                if (!stopSendData) {
                    it.onNext(true)
                }
                it.onComplete()
            } catch (e: Exception) {
                it.onError(e)
                it.onComplete()
            } finally {
                // Closes the file on success, cancel and error alike.
                inputStream?.close()
            }
        }.subscribeOn(Schedulers.io())
        return observable
    }

    companion object
}
