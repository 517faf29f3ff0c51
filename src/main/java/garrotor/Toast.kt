package garrotor

data class Toast(
  val title: String,
  val subtitle: String,
)
