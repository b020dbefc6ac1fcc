/*
 * Maps small integer codes to fixed string keys and names, turns action-type names into codes, and
 * chains Algebra calls into fixed expression shapes. The mappers keep no state and differ in how
 * they treat unknown input: some throw, others return the four-letter text "null". The object is
 * also an e_2 factory. Its g builds a b from the container's d_2 set and one process-wide c kept
 * in c.b, which is created lazily on first use. As a task completion listener, it only writes a
 * log line.
 */
package app.events

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import logging.Logger
import td.e_2
import td.t_2
import algebra.Algebra
import algebra.Block
import algebra.Matrix
import algebra.Operand
import algebra.Scalar
import algebra.Term
import algebra.Transform
import algebra.Vector
import we.b
import we.c
import we.d_2

object EventNames : OnCompleteListener<Any?>, e_2 {
    /**
     * Matches exact, case-sensitive text: "CLICK" gives 1, "SELECTED" 2 and "TEXT_CHANGED" 3. A
     * null name throws NullPointerException, and any other text throws IllegalArgumentException
     * with the input appended to the message.
     */
    fun parseActionType(s: String?): Int {
        if (s == null) {
            throw NullPointerException("Name is null")
        }
        if (s == "CLICK") {
            return 1
        } else {
            if (s == "SELECTED") {
                return 2
            }
            if (s != "TEXT_CHANGED") {
                throw IllegalArgumentException("No enum constant com.facebook.appevents.codeless.internal.EventBinding.ActionType.".plus(s))
            }
            return 3
        }
    }

    /**
     * Treats i as one-based: subtracting 1 makes an index, so 1 gives "integrity_detect" and 2
     * gives "app_event_pred". Zero throws NullPointerException and any other value throws kk.c.
     */
    fun getIntegrityTypeKey(i: Int): String {
        if (i == 0) {
            throw NullPointerException()
        }
        val index = i - 1
        val key: String
        if (index != 0) {
            if (index != 1) {
                throw kk.c()
            }
            key = "app_event_pred"
        }
        else {
            key = "integrity_detect"
        }
        return key
    }

    /**
     * Uses the same one-based scheme as getIntegrityTypeKey, so code 1 means the integrity-detect
     * entry in both methods and code 2 the prediction entry. Changing the order in only one method
     * would pair mismatched keys.
     */
    fun getIntegrityTypeMtmlKey(i: Int): String {
        if (i == 0) {
            throw NullPointerException()
        }
        val index = i - 1
        val key: String
        if (index != 0) {
            if (index != 1) {
                throw kk.c()
            }
            key = "MTML_APP_EVENT_PRED"
        }
        else {
            key = "MTML_INTEGRITY_DETECT"
        }
        return key
    }

    /**
     * Codes 1 through 17 follow the same order as getUserDataEventName, so 3 gives "madid" here
     * and "MAD_ID" there. Any code outside 1..17 throws NullPointerException instead of returning
     * a default.
     */
    fun getUserDataKey(i: Int): String {
        val key: String
        when (i) {
            1 -> {
                key = "anon_id"
            }
            2 -> {
                key = "fb_login_id"
            }
            3 -> {
                key = "madid"
            }
            4 -> {
                key = "page_id"
            }
            5 -> {
                key = "page_scoped_user_id"
            }
            6 -> {
                key = "ud"
            }
            7 -> {
                key = "advertiser_tracking_enabled"
            }
            8 -> {
                key = "application_tracking_enabled"
            }
            9 -> {
                key = "consider_views"
            }
            10 -> {
                key = "device_token"
            }
            11 -> {
                key = "extInfo"
            }
            12 -> {
                key = "include_dwell_data"
            }
            13 -> {
                key = "include_video_data"
            }
            14 -> {
                key = "install_referrer"
            }
            15 -> {
                key = "installer_package"
            }
            16 -> {
                key = "receipt_data"
            }
            17 -> {
                key = "url_schemes"
            }
            else -> {
                throw NullPointerException()
            }
        }
        return key
    }

    /**
     * Only 1 and 2 are accepted; 0, negatives and anything above 2 throw.
     */
    fun getEventTypeName(i: Int): String {
        val name: String
        if (i == 1) {
            name = "BASE"
        }
        else {
            if (i != 2) {
                throw NullPointerException()
            }
            name = "REALTIME"
        }
        return name
    }

    /**
     * Appends in place, so the caller's builder keeps the added text and the result is a snapshot
     * of its whole content. For example, a builder holding "x" with 5 and ':' returns "x5:".
     */
    fun appendIntChar(builder: StringBuilder, value: Int, c: Char): String {
        builder.append(value)
        builder.append(c)
        return builder.toString()
    }

    /**
     * Same as appendIntChar but with a string suffix, so "x" with 5 and "ab" returns "x5ab".
     */
    fun appendIntString(builder: StringBuilder, value: Int, s: String): String {
        builder.append(value)
        builder.append(s)
        return builder.toString()
    }

    /**
     * Forms c + a·b and hands the sum to Algebra.collect. The product is computed first because it
     * is the right-hand addend.
     */
    fun buildChainH(a: Operand, b: Operand, c: Operand): Block {
        val d = Algebra.multiply(a, b)
        val e = Algebra.add(c, d)
        return Algebra.collect(e)
    }

    /**
     * Builds d·(c + a·b); group wraps only the outer product.
     */
    fun buildChainI(a: Operand, b: Operand, c: Operand, d: Operand): Block {
        val e = Algebra.multiply(a, b)
        val f = Algebra.add(c, e)
        val g = Algebra.multiply(d, f)
        return Algebra.group(g)
    }

    /**
     * Evaluates transform·term + term2 − term3, left to right.
     */
    fun buildTripleJ(transform: Transform, term: Term, term2: Term, term3: Term): Matrix {
        val a = Algebra.multiply(transform, term)
        val b = Algebra.add(a, term2)
        return Algebra.subtract(b, term3)
    }

    /**
     * Forms matrix·((term2 + term·transform) − scalar), then merges the result with term3 through
     * MatrixOps.combine.
     */
    fun buildOperationK(term: Term, transform: Transform, term2: Term, scalar: Scalar, matrix: Matrix, term3: Term): Matrix {
        val a = Algebra.multiply(term, transform)
        val b = Algebra.add(term2, a)
        val c = Algebra.subtract(b, scalar)
        val d = Algebra.multiply(matrix, c)
        return MatrixOps.combine(d, term3)
    }

    /**
     * Subtracts the scalar before scaling, giving c + b·(a − scalar), and then flattens it.
     */
    fun buildOperationL(a: Operand, scalar: Scalar, b: Operand, c: Operand): Matrix {
        val d = Algebra.subtract(a, scalar)
        val e = Algebra.multiply(b, d)
        val f = Algebra.add(c, e)
        return Algebra.flatten(f)
    }

    /**
     * Computes e + d·(c + a·b)² − scalar; the square covers only the inner sum.
     */
    fun buildOperationM(a: Operand, b: Operand, c: Operand, d: Operand, e: Operand, scalar: Scalar): Matrix {
        val f = Algebra.multiply(a, b)
        val g = Algebra.add(c, f)
        val h = Algebra.square(g)
        val i = Algebra.multiply(d, h)
        val j = Algebra.add(e, i)
        return Algebra.subtract(j, scalar)
    }

    /**
     * Computes e + d·|c·(a − b)| − f; the absolute value wraps only c·(a − b).
     */
    fun buildOperationN(a: Operand, b: Operand, c: Operand, d: Operand, e: Operand, f: Operand): Matrix {
        val g = Algebra.subtract(a, b)
        val h = Algebra.multiply(c, g)
        val i = Algebra.absolute(h)
        val j = Algebra.multiply(d, i)
        val k = Algebra.add(e, j)
        return Algebra.subtract(k, f)
    }

    /**
     * Returns b·(block − scalar·a).
     */
    fun buildAssignmentO(scalar: Scalar, a: Operand, block: Block, b: Operand): Transform {
        val c = Algebra.multiply(scalar, a)
        val d = Algebra.subtract(block, c)
        return Algebra.multiply(b, d)
    }

    fun buildAssignmentP(scalar: Scalar, a: Operand, scalar2: Scalar, matrix: Matrix): Transform {
        val b = Algebra.multiply(scalar, a)
        val c = Algebra.add(b, scalar2)
        return Algebra.multiply(matrix, c)
    }

    fun buildAssignmentQ(a: Operand, b: Operand, c: Operand, d: Operand): Transform {
        val e = Algebra.multiply(a, b)
        val f = Algebra.add(c, e)
        val g = Algebra.collect(f)
        return Algebra.multiply(d, g)
    }

    /**
     * Adds (−a)·b to vector, which amounts to vector − a·b.
     */
    fun buildCombinationR(a: Operand, b: Operand, vector: Vector): Vector {
        val c = Algebra.negate(a)
        val d = Algebra.multiply(c, b)
        return Algebra.add(vector, d)
    }

    /**
     * Computes e + d·collect(c + a·b).
     */
    fun buildCombinationS(a: Operand, b: Operand, c: Operand, d: Operand, e: Operand): Vector {
        val f = Algebra.multiply(a, b)
        val g = Algebra.add(c, f)
        val h = Algebra.collect(g)
        val i = Algebra.multiply(d, h)
        return Algebra.add(e, i)
    }

    fun failNullArgument(o: Any?, i: Int, i1: Int, i2: Int): Nothing {
        throw NullPointerException()
    }

    fun buildCollectionV(a: Operand, b: Operand, c: Operand): Block {
        val d = Algebra.multiply(a, b)
        val e = Algebra.add(c, d)
        return Algebra.bundle(e)
    }

    /**
     * Codes 1, 2 and 3 give solver names. Every other code returns the text "null", not a Kotlin
     * null reference.
     */
    fun getSolverName(i: Int): String {
        val name: String
        if (i == 1) {
            name = "MINISAT"
        } else if (i == 2) {
            name = "GLUCOSE"
        }
        else if (i != 3) {
            name = "null"
        }
        else {
            name = "MINICARD"
        }
        return name
    }

    /**
     * Uses the same 1..17 order as getUserDataKey. Unlike that method, an unknown code returns the
     * text "null" instead of throwing.
     */
    fun getUserDataEventName(i: Int): String {
        val name: String
        when (i) {
            1 -> {
                name = "ANON_ID"
            }
            2 -> {
                name = "FB_LOGIN_ID"
            }
            3 -> {
                name = "MAD_ID"
            }
            4 -> {
                name = "PAGE_ID"
            }
            5 -> {
                name = "PAGE_SCOPED_USER_ID"
            }
            6 -> {
                name = "USER_DATA"
            }
            7 -> {
                name = "ADV_TE"
            }
            8 -> {
                name = "APP_TE"
            }
            9 -> {
                name = "CONSIDER_VIEWS"
            }
            10 -> {
                name = "DEVICE_TOKEN"
            }
            11 -> {
                name = "EXT_INFO"
            }
            12 -> {
                name = "INCLUDE_DWELL_DATA"
            }
            13 -> {
                name = "INCLUDE_VIDEO_DATA"
            }
            14 -> {
                name = "INSTALL_REFERRER"
            }
            15 -> {
                name = "INSTALLER_PACKAGE"
            }
            16 -> {
                name = "RECEIPT_DATA"
            }
            17 -> {
                name = "URL_SCHEMES"
            }
            else -> {
                name = "null"
            }
        }
        return name
    }

    /**
     * Codes 1 to 3 are checked first. INVALID_PAYLOAD is reached only when i is exactly 4; all
     * other values give "null".
     */
    fun getResultCodeName(i: Int): String {
        val str: String
        if (i == 1) {
            str = "OK"
        }
        else if (i == 2) {
            str = "TRANSIENT_ERROR"
        }
        else if (i == 3) {
            str = "FATAL_ERROR"
        }
        else if (i != 4) {
            str = "null"
        }
        else {
            str = "INVALID_PAYLOAD"
        }
        return str
    }

    /**
     * Codes 1 through 8 map in order from PURE to BEST; anything else yields "null".
     */
    fun getStrategyName(i: Int): String {
        val name: String
        when (i) {
            0x01 -> {
                name = "PURE"
            }
            0x02 -> {
                name = "LADDER"
            }
            0x03 -> {
                name = "PRODUCT"
            }
            0x04 -> {
                name = "NESTED"
            }
            0x05 -> {
                name = "COMMANDER"
            }
            0x06 -> {
                name = "BINARY"
            }
            0x07 -> {
                name = "BIMANDER"
            }
            0x08 -> {
                name = "BEST"
            }
            else -> {
                name = "null"
            }
        }
        return name
    }

    override fun g(container: t_2): Any {
        val set = container.h(d_2::class.java)
        // Double-checked lazy creation of the shared registrar
        var instance = c.b
        if (instance == null) {
            // Re-reading c.b under the lock keeps two threads that both saw null from each
            // creating a c. The unlocked first read skips locking once the instance exists.
            synchronized(c::class.java) {
                instance = c.b
                if (instance == null) {
                    instance = c()
                    c.b = instance
                }
            }
        }
        return b(set, instance)
    }

    /**
     * Ignores the task's result and success state; every completion is only logged.
     */
    override fun onComplete(task: Task<Any?>) {
        Logger.d("check update complete")
    }
}
