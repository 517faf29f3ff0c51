/*
 * Pairs a success flag with optional error text, giving value equality and hashing over both
 * fields; toString labels the object SendStepResult.
 */
package app.model2

class SelfieSendResult(val isSuccess: Boolean, val errorText: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelfieSendResult) return false
        
        if (isSuccess != other.isSuccess) return false
        if (errorText != other.errorText) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        var result = isSuccess.hashCode()
        // A null errorText adds 0, so two results that are equal with null text also hash alike.
        result = 31 * result + (errorText?.hashCode() ?: 0)
        return result
    }
    
    override fun toString(): String {
        return "SendStepResult(isSuccess=$isSuccess, errorText=$errorText)"
    }
}
